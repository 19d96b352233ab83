// Stand-in for RecordUtil, com.zlw.main.recorderlib (not served for this code): records the
// microphone with AudioRecord (16 kHz, mono, 16 bit) to a WAV file in the record folder (<external
// files>/Record, or <files>/Record). stop() finishes the file and hands it to the
// RecordResultListener on the main thread; if the microphone could not be opened the file holds
// only the WAV header.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {

    private static final String TAG = "RecordManager";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int WAV_HEADER_SIZE = 44;

    private static volatile RecordManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application context;
    private boolean showLog;
    private RecordResultListener recordResultListener;
    private volatile boolean recording;
    private Thread recordThread;
    private File recordFile;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    public void setRecordResultListener(RecordResultListener recordResultListener) {
        this.recordResultListener = recordResultListener;
    }

    /** Starts a new recording; does nothing while one is running or before init. */
    public synchronized void start() {
        if (recording || context == null) {
            return;
        }
        File dir = recordDir();
        if (!dir.exists() && !dir.mkdirs()) {
            log("cannot create " + dir);
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE)
                .format(new Date()) + ".wav";
        recordFile = new File(dir, name);
        recording = true;
        final File target = recordFile;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(target);
            }
        }, "RecordManager");
        recordThread.start();
    }

    /** Stops the running recording; the finished file goes to the listener. */
    public void stop() {
        Thread thread;
        final File file;
        synchronized (this) {
            if (!recording) {
                return;
            }
            recording = false;
            thread = recordThread;
            file = recordFile;
            recordThread = null;
        }
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recordResultListener != null) {
                    recordResultListener.onResult(file);
                }
            }
        });
    }

    /**
     * The folder here is Record under the app's external files dir, or its internal files dir; the
     * library's default record folder is Record at the root of external storage.
     */
    private File recordDir() {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "Record");
    }

    private void record(File file) {
        FileOutputStream out = null;
        AudioRecord audioRecord = null;
        long dataLength = 0;
        try {
            out = new FileOutputStream(file);
            out.write(new byte[WAV_HEADER_SIZE]);
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
            if (bufferSize <= 0) {
                bufferSize = 4096;
            }
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    log("microphone not available");
                    audioRecord.release();
                    audioRecord = null;
                } else {
                    audioRecord.startRecording();
                }
            } catch (RuntimeException e) {
                log("microphone not available: " + e);
                audioRecord = null;
            }
            byte[] buffer = new byte[bufferSize];
            long bytesPerSecond = SAMPLE_RATE * 2L;
            long startedAt = System.nanoTime();
            while (recording) {
                // Never more data than the microphone gives in the time passed.
                long due = (System.nanoTime() - startedAt) / 1000000L * bytesPerSecond / 1000;
                if (audioRecord == null || dataLength >= due) {
                    Thread.sleep(20);
                    continue;
                }
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                } else {
                    Thread.sleep(10);
                }
            }
        } catch (IOException e) {
            log("write failed: " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (RuntimeException ignored) {
                    // already stopped
                }
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to write
                }
            }
        }
        writeWavHeader(file, dataLength);
    }

    private void writeWavHeader(File file, long dataLength) {
        int channels = 1;
        int bitsPerSample = 16;
        long byteRate = (long) SAMPLE_RATE * channels * bitsPerSample / 8;
        byte[] header = new byte[WAV_HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, dataLength + 36);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, channels);
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, byteRate);
        putShort(header, 32, channels * bitsPerSample / 8);
        putShort(header, 34, bitsPerSample);
        putAscii(header, 36, "data");
        putInt(header, 40, dataLength);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            raf.seek(0);
            raf.write(header);
        } catch (IOException e) {
            log("header failed: " + e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                    // header already written or failed
                }
            }
        }
    }

    private static void putAscii(byte[] b, int offset, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int offset, long value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
        b[offset + 2] = (byte) ((value >> 16) & 0xff);
        b[offset + 3] = (byte) ((value >> 24) & 0xff);
    }

    private static void putShort(byte[] b, int offset, int value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
    }

    private void log(String message) {
        if (showLog) {
            Log.d(TAG, message);
        } else {
            Log.w(TAG, message);
        }
    }
}
