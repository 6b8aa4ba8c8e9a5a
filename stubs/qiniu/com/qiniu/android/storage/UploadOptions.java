// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadOptions: the app passes none
// (null) to UploadManager.syncPut, so the type only has to exist.
package com.qiniu.android.storage;

public final class UploadOptions {
}
