// Stand-in for the online-service chat server (the robot's long connection that the app's netty client,
// com.pa.netty, keeps), which can't be had. It speaks the same packets on 127.0.0.1: int 2019, int body
// length, a protobuf Frame {Header header = 1; bytes body = 2}, int 2019 (src/main/proto/message.proto),
// written and read here with the protobuf runtime's wire format only. It answers a log-in (CONNECT) with
// CONNECTSUC and the robot's greeting, a heartbeat with a heartbeat, a reconnect with RECONNECTSUC,
// acknowledges (ACK) each of the user's messages and answers a text with the robot's reply from the data
// file (stubs/server/data/chat.json): a text, a picture or a card of questions; it keeps what it received.
// The app finds it through the settings app.imHost / app.imPort.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ChatStandIn {
    static final int MAGIC = 2019;
    static final int CONTROL = 1001;
    static final int LOGIC = 1002;
    static final int HEARTBEAT = 1, CONNECT = 2, CONNECTSUC = 3, RECONNECT = 4, RECONNECTSUC = 5, TEXT = 101, ACK = 112,
            MEDIA = 113, FAQTOOLS = 115;

    /** A message as received: its header fields (msgType, op, id, userId ...) and its body's fields by number. */
    public static final class Received {
        public final Map<Integer, Object> header;
        public final Map<Integer, Object> body;

        Received(Map<Integer, Object> header, Map<Integer, Object> body) {
            this.header = header;
            this.body = body;
        }

        public int type() {
            return ((Number) header.getOrDefault(6, 0L)).intValue();
        }

        /** A string field of the body (e.g. 1 = a text's content). */
        public String text(int field) {
            Object v = body.get(field);
            return v instanceof ByteString ? ((ByteString) v).toStringUtf8() : String.valueOf(v);
        }
    }

    private final ServerSocket server;
    private final JSONObject script;
    private final List<Received> received = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private int sessions;

    private ChatStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        File data = new File(BackendStandIn.findDataDir(), "chat.json");
        script = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getJSONObject("$chat");
        Thread t = new Thread(this::accept, "chat-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the stand-in on the port (0 = a free one) and points the app at it (app.imHost, app.imPort). */
    public static ChatStandIn start(int port) throws IOException {
        ChatStandIn c = new ChatStandIn(port);
        System.setProperty("app.imHost", "127.0.0.1");
        System.setProperty("app.imPort", String.valueOf(c.server.getLocalPort()));
        return c;
    }

    public void stop() throws IOException {
        server.close();
    }

    /** What the app sent so far, in order. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "chat-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                if (in.readInt() != MAGIC) return; // a wrong packet closes the connection, as on the app's side
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                if (in.readInt() != MAGIC) return;
                Map<Integer, Object> f = fields(ByteString.copyFrom(frame));
                Received r = new Received(fields((ByteString) f.getOrDefault(1, ByteString.EMPTY)),
                        fields((ByteString) f.getOrDefault(2, ByteString.EMPTY)));
                synchronized (received) {
                    received.add(r);
                }
                answer(r, out);
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    private void answer(Received r, DataOutputStream out) throws IOException {
        long id = ((Number) r.header.getOrDefault(4, 0L)).longValue();
        switch (r.type()) {
            case HEARTBEAT:
                send(out, CONTROL, HEARTBEAT, 0, new byte[0]);
                break;
            case CONNECT:
                String session;
                synchronized (this) {
                    session = "S" + (++sessions);
                }
                // the session, the last id the app used (it goes on from there), the "to a person" button shown
                send(out, CONTROL, CONNECTSUC, 0, body(1, session, 2, id, 3, 1));
                send(out, LOGIC, TEXT, ids.incrementAndGet(), body(1, script.getString("greeting"), 2, 1, 3, "1"));
                break;
            case RECONNECT:
                send(out, CONTROL, RECONNECTSUC, 0, body(1, r.text(1), 2, id, 3, 200));
                break;
            case ACK:
                break;
            default:
                if (((Number) r.header.getOrDefault(2, 0L)).intValue() == LOGIC) {
                    send(out, LOGIC, ACK, 0, body(1, id));
                }
                if (r.type() == TEXT) {
                    Object reply = script.getJSONObject("answers").get(r.text(1).trim());
                    if (reply instanceof JSONObject && ((JSONObject) reply).containsKey("picture")) {
                        // a picture: MediaMsg {mediaType 1 (a picture), url}
                        send(out, LOGIC, MEDIA, ids.incrementAndGet(), body(1, 1, 2, withHost(((JSONObject) reply).getString("picture"))));
                    } else if (reply instanceof JSONObject) {
                        // a card of questions by tab: FaqToolsMsg {content: the card's JSON}
                        send(out, LOGIC, FAQTOOLS, ids.incrementAndGet(), body(1, withHost(((JSONObject) reply).getString("faq"))));
                    } else {
                        send(out, LOGIC, TEXT, ids.incrementAndGet(), body(1, reply == null ? script.getString("unknown") : (String) reply, 2, 1, 3, "1"));
                    }
                }
                break;
        }
    }

    /** "${host}" in the data: the origin of the backend that the app uses (app.apiUrl), which serves the pictures. */
    private static String withHost(String text) {
        java.net.URI api = java.net.URI.create(System.getProperty("app.apiUrl", "http://127.0.0.1/"));
        return text.replace("${host}", api.getScheme() + "://" + api.getRawAuthority());
    }

    private static void send(DataOutputStream out, int op, int type, long id, byte[] body) throws IOException {
        byte[] header = body(1, 1, 2, op, 4, id, 5, System.currentTimeMillis() / 1000, 6, type);
        byte[] frame = body(1, header, 2, body);
        synchronized (out) {
            out.writeInt(MAGIC);
            out.writeInt(frame.length);
            out.write(frame);
            out.writeInt(MAGIC);
            out.flush();
        }
    }

    /** A message of (field number, value) pairs: numbers as varints, strings and byte arrays length-delimited. */
    private static byte[] body(Object... pairs) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            int n = (Integer) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof String) {
                o.writeString(n, (String) v);
            } else if (v instanceof byte[]) {
                o.writeByteArray(n, (byte[]) v);
            } else {
                o.writeInt64(n, ((Number) v).longValue());
            }
        }
        o.flush();
        return bytes.toByteArray();
    }

    /** The fields of a message by number: varints as Long, length-delimited ones as ByteString (repeated: the last). */
    private static Map<Integer, Object> fields(ByteString message) throws IOException {
        Map<Integer, Object> out = new TreeMap<>();
        CodedInputStream in = message.newCodedInput();
        for (int tag; (tag = in.readTag()) != 0; ) {
            switch (tag & 7) {
                case 0:
                    out.put(tag >>> 3, in.readInt64());
                    break;
                case 2:
                    out.put(tag >>> 3, in.readBytes());
                    break;
                default:
                    in.skipField(tag);
                    break;
            }
        }
        return out;
    }
}
