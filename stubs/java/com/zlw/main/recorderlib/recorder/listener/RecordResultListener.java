// Stand-in for RecordUtil, com.zlw.main.recorderlib (not served for this code): receives the
// finished recording file when RecordManager stops.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
