package com.example.yuduo.model.bean;

/**
 * Outcome of redeeming a code; status picks the message of the result dialog.
 */
public class DuiHuanResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
