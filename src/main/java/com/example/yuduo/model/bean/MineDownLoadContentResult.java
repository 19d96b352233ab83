/*
 * Wraps a list whose elements are the nested TasksManagerModel declared in MineDownLoadEditAct,
 * which is a different type from TasksManagerModel in this package.
 */
package com.example.yuduo.model.bean;

import com.example.yuduo.ui.activity.MineDownLoadEditAct;

import java.util.List;

public class MineDownLoadContentResult {
    private List<MineDownLoadEditAct.TasksManagerModel> list;

    public List<MineDownLoadEditAct.TasksManagerModel> getList() {
        return list;
    }

    public void setList(List<MineDownLoadEditAct.TasksManagerModel> list) {
        this.list = list;
    }
}
