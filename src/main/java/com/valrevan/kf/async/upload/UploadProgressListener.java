/*
 * Callback that receives an upload's index, percent and total byte length.
 */
package com.valrevan.kf.async.upload;

interface UploadProgressListener {
    void progross(int id, int progress,long total);
}
