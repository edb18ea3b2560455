package com.talrinia.pepsirural;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.talrinia.pepsirural.utils.AESUtils;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The key of the values kept encrypted in the database.
        AESUtils.init(this);
        // Firebase is initialised once per process, before any activity or service starts.
        FirebaseApp.initializeApp(MyApplication.this);
    }
}
