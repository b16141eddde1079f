// Stand-in for Firebase Instance ID (firebase-iid), which no registry here serves.
package com.google.firebase.iid;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.UUID;

/**
 * An id made once and kept: in memory for the process and in a file under java.io.tmpdir (the
 * app's cache directory on a device), so later processes read the same id back.
 */
public class FirebaseInstanceId {

    private static final String TAG = "FirebaseInstanceId";
    private static final String FILE_NAME = "firebase-instance-id.txt";
    private static FirebaseInstanceId instance;

    private final String token;

    private FirebaseInstanceId(String token) {
        this.token = token;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(loadOrCreate());
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    private static String loadOrCreate() {
        File file = new File(System.getProperty("java.io.tmpdir"), FILE_NAME);
        try {
            if (file.isFile()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                    String saved = reader.readLine();
                    if (saved != null && !saved.trim().isEmpty()) {
                        return saved.trim();
                    }
                }
            }
            String created = UUID.randomUUID().toString();
            try (Writer writer = new FileWriter(file)) {
                writer.write(created);
            }
            return created;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot keep the id in " + file + ", keeping it in memory only", e);
            return UUID.randomUUID().toString();
        }
    }
}
