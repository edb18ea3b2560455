package com.talrinia.pepsirural;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialised once per process, before any activity or service starts.
        FirebaseApp.initializeApp(MyApplication.this);
    }
}
