#include <jni.h>

// Password of the AES-encrypted backup zips (ZipUnzipDispose.strZipPassword).
extern "C" JNIEXPORT jstring JNICALL
Java_com_lorlatec_worklog_tracker_backupRestore_ZipUnzipDispose_strZipPassword(JNIEnv *env, jclass) {
    return env->NewStringUTF("WorkLog#Backup#Zip");
}
