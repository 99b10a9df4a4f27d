// Stand-in for the Firebase Realtime Database client, which no registry here serves and whose
// server can't be reached. It reads the whole database from the JSON file that the system
// property "firebase.database" names (see DatabaseReference).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The path is not checked here; the client throws on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
