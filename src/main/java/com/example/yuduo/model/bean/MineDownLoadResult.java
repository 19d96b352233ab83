/*
 * Wraps a list of this package's TasksManagerModel entries; the class is Serializable.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

public class MineDownLoadResult implements Serializable {
    public List<TasksManagerModel> list;

}
