/** Stand-in for the Google Play services Tasks API (not served here): told a task's result. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
