package com.uc.browser.myvideo.view;

public enum TaskType {
    newTask,
    oldTask
}
