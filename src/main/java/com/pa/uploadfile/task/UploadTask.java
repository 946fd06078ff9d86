/*
 * Upload work unit; the service loop calls execute with its shared semaphore.
 */
package com.pa.uploadfile.task;

import java.util.concurrent.Semaphore;

public abstract class UploadTask {

    public abstract void execute(Semaphore sem);

}
