// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    public static final String FILE_PROPERTY = "firebase.database";
    /** Each listener still waiting for its answer and its path; a removed one is not answered. */
    private static final Map<ValueEventListener, String> ATTACHED = new HashMap<>();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Answers later on the main looper, as the real client does: onDataChange with the node at
     * this path, or onCancelled when the database file can't be read.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        ATTACHED.put(listener, path);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Removing it here gives each listener one answer only; the client keeps calling
                // onDataChange on every change until the listener is removed.
                if (ATTACHED.remove(listener) == null) {
                    return;
                }
                String file = System.getProperty(FILE_PROPERTY);
                Object node;
                try {
                    if (file == null) {
                        throw new IOException("the system property " + FILE_PROPERTY + " is not set");
                    }
                    node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError("Can't read the database " + file + ": " + e.getMessage()));
                    return;
                }
                String key = null;
                for (String name : path.split("/")) {
                    if (!name.isEmpty()) {
                        key = name;
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
                    }
                }
                listener.onDataChange(new DataSnapshot(key, node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        ATTACHED.remove(listener, path);
    }
}
