package storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One serialized value kept in the file {@code name} under the directory {@code dirPath}, so it
 * survives restarts. A missing or unreadable file loads as null.
 */
public class KeyValueStore {
    private final File file;

    public KeyValueStore(String dirPath, String name) {
        this.file = new File(dirPath, name);
    }

    public synchronized Serializable load() {
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Writes the value, or removes it when null. A write failure leaves no half-written value.
     */
    public synchronized void save(Serializable value) {
        if (value == null) {
            clear();
            return;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(value);
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        tmp.renameTo(file);
    }

    public synchronized void clear() {
        file.delete();
    }
}
