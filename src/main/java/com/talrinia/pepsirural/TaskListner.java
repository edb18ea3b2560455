/*
 * Callback for the end of a task, reporting a success flag and an error status code.
 */
package com.talrinia.pepsirural;

public interface TaskListner {
    public void onTaskFinish(boolean isTrue,int errorStatusCode);
}
