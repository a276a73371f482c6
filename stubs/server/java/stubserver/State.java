// Stub server: the server's data, in memory. Each table is seeded on first use from
// stubdata/<name>.json and then changed only by the calls.
package stubserver;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public final class State {

    private static final Moshi MOSHI = new Moshi.Builder().build();

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Mobile numbers changed since the start, old to new, applied to tables seeded later too. */
    private final Map<String, String> renamed = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The address that this server's uploaded files are served under. */
    String fileBase = "";

    /** The rows of a table, loaded from its seed file the first time. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            InputStream in = State.class.getResourceAsStream("/stubdata/" + name + ".json");
            if (in != null) {
                try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                    rows.addAll((List<Map<String, Object>>) MOSHI.adapter(Object.class).fromJson(scanner.next()));
                } catch (IOException e) {
                    throw new IllegalStateException("bad seed file " + name, e);
                }
            }
            rename(rows);
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of a table whose field equals the value, or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            Object cell = row.get(field);
            if (cell != null && String.valueOf(value).equals(Call.text(cell))) {
                return row;
            }
        }
        return null;
    }

    /** The rows of a table whose field equals the value. */
    public List<Map<String, Object>> filter(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            Object cell = row.get(field);
            if (cell != null && String.valueOf(value).equals(Call.text(cell))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized Map<String, Object> userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    public synchronized Map<String, Object> userBySession(String session) {
        String mobile = sessions.get(session);
        return mobile == null ? null : userByMobile(mobile);
    }

    /** Opens a new session for the user and returns its token. */
    public synchronized String login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, (String) user.get("mobile"));
        return token;
    }

    /** Ends every session of the mobile number, as after a password change. */
    public synchronized void logoutAll(String mobile) {
        sessions.values().removeIf(mobile::equals);
    }

    /** Moves the rows and sessions of a mobile number to a new number, as after a change of mobile. */
    public synchronized void changeMobile(String from, String to) {
        renamed.remove(to);
        renamed.put(from, to);
        for (List<Map<String, Object>> rows : tables.values()) {
            rename(rows);
        }
        sessions.replaceAll((token, mobile) -> from.equals(mobile) ? to : mobile);
    }

    private void rename(List<Map<String, Object>> rows) {
        for (Map<String, Object> row : rows) {
            while (renamed.containsKey(row.get("mobile"))) {
                row.put("mobile", renamed.get(row.get("mobile")));
            }
        }
    }

    /** Makes, keeps and returns a new SMS code for the mobile number. */
    public synchronized String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The last SMS code sent to the mobile number, as its phone would show it; null if none. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when the code is the one last sent to the mobile number. */
    public synchronized boolean checkSmsCode(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    /** Keeps an uploaded file and returns the address it is served under. */
    public synchronized String saveFile(String name, byte[] content) {
        String id = UUID.randomUUID().toString().replace("-", "") + "-" + name.replaceAll("[^A-Za-z0-9._]", "_");
        files.put(id, content);
        return fileBase + id;
    }

    public synchronized byte[] file(String id) {
        return files.get(id);
    }

    static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
