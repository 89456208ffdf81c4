/*
 * Stand-in for the doctor app's backend (the api/home/... service): a small HTTP server on
 * localhost holding its state in memory, seeded from stubs/seed.json, with region names taken from
 * the app's src/main/assets/dynamic.json (both relative to the system property stubserver.dir,
 * default the working directory). Run: java stubserver.StubServer [port] (default 8080).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class StubServer implements HttpHandler {
    private static final int PAGE_SIZE = 10;

    static class Doctor {
        int doctor_id, user_id, status, point;
        String mobile, openid, name, headimgurl, birthday, department, description;
        Integer age, hospital_id;
    }

    static class Hospital {
        int id, province, city, district;
        String name;
    }

    static class Disease {
        int id;
        String value;
    }

    static class Patient {
        int user_id, sex, channel;
        Integer doctor_id, hospital_id, province, city, district;
        String name, mobile, headimgurl, medicine;
        List<Integer> disease = new ArrayList<>();
    }

    static class Video {
        int video_id;
        Integer hospital_id, doctor_id;
        String title, description, content, out_video_id, cover;
        List<Integer> disease = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>(); // doctor ids
    }

    static class Seed {
        List<Doctor> doctors = new ArrayList<>();
        List<Hospital> hospitals = new ArrayList<>();
        List<Disease> diseases = new ArrayList<>();
        List<Patient> patients = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
    }

    private static class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Seed db;
    private final Map<Integer, String> regionNames = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>(); // token -> doctor_id
    private final Map<Integer, TreeSet<String>> clinics = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private HttpServer server;

    StubServer(File dir) throws IOException {
        try (Reader r = new InputStreamReader(new java.io.FileInputStream(new File(dir, "stubs/seed.json")), StandardCharsets.UTF_8)) {
            db = gson.fromJson(r, Seed.class);
        }
        String tree = new String(Files.readAllBytes(new File(dir, "src/main/assets/dynamic.json").toPath()), StandardCharsets.UTF_8);
        readRegions(JsonParser.parseString(tree).getAsJsonObject().getAsJsonArray("data"));
    }

    private void readRegions(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject o = e.getAsJsonObject();
            regionNames.put(o.get("id").getAsInt(), o.get("name").getAsString());
            if (o.has("children")) readRegions(o.getAsJsonArray("children"));
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(new File(System.getProperty("stubserver.dir", ".")));
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s);
        s.server.start();
        System.out.println("[stubserver] listening on http://localhost:" + s.getPort() + "/");
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last SMS code "sent" to this mobile, or null. */
    public synchronized String sentCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("api/home/")) {
                Object answer = api(ex, path.substring("api/home/".length()), body);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("uploads/") && uploads.containsKey(path)) {
                Upload u = uploads.get(path);
                send(ex, 200, u.type, u.bytes);
            } else if (path.matches("images/[\\w.-]+\\.png")) {
                send(ex, 200, "image/png", picture(path));
            } else if (path.matches("qr/\\d+\\.png") && doctorById(Integer.valueOf(path.replaceAll("\\D", ""))) != null) {
                send(ex, 200, "image/png", qrPicture("http://" + ex.getRequestHeaders().getFirst("Host") + "/invite?doctor_id=" + path.replaceAll("\\D", "")));
            } else if (path.startsWith("home/share/")) {
                sharePage(ex, path.substring("home/share/".length()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return answer(200, "成功", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return answer(code, msg, null);
    }

    /**
     * The app's clients add "Content-Type: application/json" to form posts too, so the body itself
     * tells JSON from form fields.
     */
    private static JsonObject params(byte[] body) throws IOException {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.startsWith("{")) return JsonParser.parseString(s).getAsJsonObject();
        JsonObject p = new JsonObject();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer num(JsonObject p, String key) {
        String s = str(p, key);
        if (s == null) return null;
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<String> strings(JsonObject p, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = p.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
        return list;
    }

    /** The known token of the "Authorization: bearer <token>" header, or null. */
    private String token(HttpExchange ex) {
        List<String> values = ex.getRequestHeaders().get("Authorization");
        if (values == null) return null;
        for (String v : values) {
            if (v.regionMatches(true, 0, "bearer ", 0, 7) && tokens.containsKey(v.substring(7).trim())) {
                return v.substring(7).trim();
            }
        }
        return null;
    }

    private Doctor caller(HttpExchange ex) {
        String token = token(ex);
        return token == null ? null : doctorById(tokens.get(token));
    }

    // ---------------------------------------------------------------- API

    private Object api(HttpExchange ex, String name, byte[] body) throws Exception {
        if (name.equals("upload")) {
            return caller(ex) == null ? fail(401, "请先登录") : upload(ex, body);
        }
        JsonObject p = params(body);
        switch (name) {
            case "sendCode":
                return sendCode(str(p, "mobile"));
            case "login":
                return login(str(p, "mobile"), str(p, "code"), str(p, "openid"));
            case "auth":
                return auth(str(p, "code"));
            case "queryHospitalList":
                return hospitals(num(p, "province"), num(p, "city"), num(p, "district"));
            case "queryConfigList":
                return configs(str(p, "name"));
            case "queryDoctorList":
                return doctors();
        }
        Doctor me = caller(ex);
        if (me == null) return fail(401, "登录已失效，请重新登录");
        switch (name) {
            case "logout":
                tokens.remove(token(ex));
                return answer(200, "已退出登录", null);
            case "queryUserInfo":
                return userInfo(num(p, "uid"));
            case "queryDoctorDetail":
                return doctorDetail(num(p, "uid"));
            case "updateDoctorInfo":
                return updateDoctor(me, p);
            case "queryPatientList":
                return patients(p);
            case "queryPatientDetail":
                return patientDetail(num(p, "uid"));
            case "queryVideoList":
                return videos(me, p);
            case "queryVideoDetail":
                return videoDetail(me, num(p, "video_id"));
            case "queryPlayInfo":
                return playInfo(ex, str(p, "out_video_id"));
            case "likeVideo":
                return like(me, num(p, "video_id"), num(p, "status"));
            case "saveDoctorClinic":
                return saveClinic(me, p);
            case "queryDoctorClinic":
                return clinic(me, num(p, "doctor_id"), str(p, "start_date"), str(p, "end_date"));
            case "queryDoctorQrUrl":
                return ok(mapOf("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/qr/" + me.doctor_id + ".png"));
            default:
                return fail(404, "接口不存在");
        }
    }

    private Map<String, Object> sendCode(String mobile) {
        if (mobile == null || !mobile.matches("\\d{5,15}")) return fail(400, "请输入正确的手机号");
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        System.out.println("[stubserver] SMS code for " + mobile + ": " + code);
        return answer(200, "验证码已发送", null);
    }

    private Map<String, Object> login(String mobile, String code, String openid) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) return fail(400, "验证码错误");
        smsCodes.remove(mobile);
        Doctor d = null;
        for (Doctor x : db.doctors) if (mobile.equals(x.mobile)) d = x;
        if (d == null) {
            d = new Doctor();
            d.mobile = mobile;
            d.doctor_id = 1;
            d.user_id = 1;
            for (Doctor x : db.doctors) {
                d.doctor_id = Math.max(d.doctor_id, x.doctor_id + 1);
                d.user_id = Math.max(d.user_id, x.user_id + 1);
            }
            for (Patient x : db.patients) d.user_id = Math.max(d.user_id, x.user_id + 1);
            db.doctors.add(d);
        }
        if (openid != null && !openid.isEmpty()) {
            for (Doctor x : db.doctors) if (openid.equals(x.openid)) x.openid = null;
            d.openid = openid;
        }
        return ok(session(d));
    }

    private Map<String, Object> auth(String code) throws Exception {
        if (code == null || code.isEmpty()) return fail(400, "授权失败");
        String openid = "wx" + hex(MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8))).substring(0, 26);
        for (Doctor d : db.doctors) if (openid.equals(d.openid)) return ok(session(d));
        return ok(mapOf("userInfo", mapOf("openid", openid)));
    }

    private Map<String, Object> session(Doctor d) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, d.doctor_id);
        Map<String, Object> info = mapOf("doctor_id", d.doctor_id);
        info.put("user_id", d.user_id);
        info.put("status", d.status);
        info.put("openid", d.openid);
        info.put("hospital", hospitalShort(d.hospital_id));
        Map<String, Object> m = mapOf("token", token);
        m.put("userInfo", info);
        return m;
    }

    private Object userInfo(Integer uid) {
        Doctor d = doctorByUser(uid);
        if (d == null) return fail(404, "医生不存在");
        Map<String, Object> m = mapOf("doctor_id", d.doctor_id);
        m.put("user_id", d.user_id);
        m.put("status", d.status);
        m.put("point", d.point);
        m.put("hospital", hospitalShort(d.hospital_id));
        return ok(m);
    }

    private Object doctorDetail(Integer uid) {
        Doctor d = doctorByUser(uid);
        if (d == null) return fail(404, "医生不存在");
        Map<String, Object> m = mapOf("doctor_id", d.doctor_id);
        m.put("user_id", d.user_id);
        m.put("name", d.name);
        m.put("headimgurl", d.headimgurl);
        m.put("birthday", d.birthday);
        m.put("age", d.age);
        m.put("hospital_id", d.hospital_id);
        m.put("department", d.department);
        m.put("description", d.description);
        Hospital h = hospital(d.hospital_id);
        if (h != null) {
            Map<String, Object> hm = hospitalShort(h.id);
            hm.put("province", h.province);
            hm.put("city", h.city);
            hm.put("district", h.district);
            hm.put("province_name", regionNames.get(h.province));
            hm.put("city_name", regionNames.get(h.city));
            hm.put("district_name", regionNames.get(h.district));
            m.put("hospital", hm);
        }
        return ok(m);
    }

    /** Sets the fields present in the body; a profile not yet approved then awaits review. */
    private Object updateDoctor(Doctor d, JsonObject p) {
        if (p.has("hospital_id") && hospital(num(p, "hospital_id")) == null) return fail(400, "医院不存在");
        if (p.has("age") && num(p, "age") == null) return fail(400, "请输入正确的年龄");
        if (p.has("name")) d.name = str(p, "name");
        if (p.has("headimgurl")) d.headimgurl = str(p, "headimgurl");
        if (p.has("age")) d.age = num(p, "age");
        if (p.has("birthday")) d.birthday = str(p, "birthday");
        if (p.has("hospital_id")) d.hospital_id = num(p, "hospital_id");
        if (p.has("department")) d.department = str(p, "department");
        if (p.has("description")) d.description = str(p, "description");
        if (d.status != 1) d.status = 2;
        return answer(200, "保存成功", null);
    }

    private Object hospitals(Integer province, Integer city, Integer district) {
        List<Object> list = new ArrayList<>();
        for (Hospital h : db.hospitals) {
            if (province != null && province != h.province || city != null && city != h.city
                    || district != null && district != h.district) continue;
            Map<String, Object> m = mapOf("hospital_id", h.id);
            m.put("name", h.name);
            list.add(m);
        }
        return ok(mapOf("data", list));
    }

    private Object configs(String name) {
        return ok("disease".equals(name) ? db.diseases : new ArrayList<>());
    }

    private Object doctors() {
        List<Object> list = new ArrayList<>();
        for (Doctor d : db.doctors) {
            if (d.status != 1) continue;
            Map<String, Object> m = mapOf("doctor_id", d.doctor_id);
            m.put("name", d.name);
            list.add(m);
        }
        return ok(mapOf("data", list));
    }

    private Object patients(JsonObject p) {
        Integer doctorId = num(p, "doctor_id"), hospitalId = num(p, "hospital_id");
        String name = str(p, "name");
        List<String> region = strings(p, "region");
        List<Object> list = new ArrayList<>();
        for (Patient x : db.patients) {
            if (doctorId != null && !doctorId.equals(x.doctor_id)) continue;
            if (hospitalId != null && !hospitalId.equals(x.hospital_id)) continue;
            if (name != null && (x.name == null || !x.name.contains(name))) continue;
            if (!inRegion(region, x.province, x.city, x.district)) continue;
            list.add(patientRow(x));
        }
        return ok(page(list, num(p, "page")));
    }

    private Map<String, Object> patientRow(Patient x) {
        Map<String, Object> m = mapOf("user_id", x.user_id);
        m.put("name", x.name);
        m.put("headimgurl", x.headimgurl);
        m.put("sex", x.sex);
        m.put("medicine", x.medicine);
        List<String> names = new ArrayList<>();
        for (Integer id : x.disease) for (Disease d : db.diseases) if (d.id == id) names.add(d.value);
        m.put("disease_arr", names);
        m.put("channel", x.channel);
        return m;
    }

    private Object patientDetail(Integer uid) {
        for (Patient x : db.patients) {
            if (uid == null || x.user_id != uid) continue;
            Map<String, Object> m = patientRow(x);
            m.put("mobile", x.mobile);
            m.put("province_name", regionNames.get(x.province));
            m.put("city_name", regionNames.get(x.city));
            m.put("district_name", regionNames.get(x.district));
            return ok(m);
        }
        return fail(404, "患者不存在");
    }

    private Object videos(Doctor me, JsonObject p) {
        Integer hospitalId = num(p, "hospital_id");
        List<String> region = strings(p, "region");
        List<String> diseases = strings(p, "disease");
        List<Object> list = new ArrayList<>();
        for (Video v : db.videos) {
            if (hospitalId != null && !hospitalId.equals(v.hospital_id)) continue;
            Hospital h = hospital(v.hospital_id);
            if (!region.isEmpty() && (h == null || !inRegion(region, h.province, h.city, h.district))) continue;
            if (!diseases.isEmpty()) {
                boolean any = false;
                for (Integer id : v.disease) any |= diseases.contains(String.valueOf(id));
                if (!any) continue;
            }
            Map<String, Object> m = mapOf("video_id", v.video_id);
            m.put("title", v.title);
            m.put("description", v.description);
            m.put("like_num", v.likes.size());
            m.put("is_like", v.likes.contains(me.doctor_id) ? 1 : 0);
            m.put("cover_file", mapOf("path", v.cover));
            if (h != null) m.put("hospital", mapOf("name", h.name));
            Doctor d = doctorById(v.doctor_id);
            if (d != null) m.put("doctor", mapOf("name", d.name));
            list.add(m);
        }
        return ok(page(list, num(p, "page")));
    }

    private Object videoDetail(Doctor me, Integer id) {
        Video v = video(id);
        if (v == null) return fail(404, "视频不存在");
        Map<String, Object> m = mapOf("video_id", v.video_id);
        m.put("title", v.title);
        m.put("description", v.content);
        m.put("out_video_id", v.out_video_id);
        m.put("like_num", v.likes.size());
        m.put("is_like", v.likes.contains(me.doctor_id) ? 1 : 0);
        return ok(m);
    }

    /** The video service's play info shape; the URL names a file under media/ on this server. */
    private Object playInfo(HttpExchange ex, String outId) {
        for (Video v : db.videos) {
            if (!v.out_video_id.equals(outId)) continue;
            Map<String, Object> info = mapOf("PlayURL", "http://" + ex.getRequestHeaders().getFirst("Host") + "/media/" + outId + ".mp4");
            List<Object> infos = new ArrayList<>();
            infos.add(info);
            return ok(mapOf("PlayInfoList", mapOf("PlayInfo", infos)));
        }
        return fail(404, "视频不存在");
    }

    /** status 1 likes, 2 takes the like back. */
    private Object like(Doctor me, Integer id, Integer status) {
        Video v = video(id);
        if (v == null) return fail(404, "视频不存在");
        if (status == null || status != 1 && status != 2) return fail(400, "参数错误");
        if (status == 1) v.likes.add(me.doctor_id);
        else v.likes.remove(me.doctor_id);
        Map<String, Object> m = mapOf("like_num", v.likes.size());
        m.put("is_like", v.likes.contains(me.doctor_id) ? 1 : 0);
        return answer(200, status == 1 ? "点赞成功" : "已取消点赞", m);
    }

    /**
     * Body {"start_date":"yyyy-MM-dd","end_date":"yyyy-MM-dd","dates":["yyyy-MM-dd",..]}: the
     * caller's clinic days between start_date and end_date become exactly the dates given.
     */
    private Object saveClinic(Doctor me, JsonObject p) {
        TreeSet<String> days = clinics.get(me.doctor_id);
        if (days == null) clinics.put(me.doctor_id, days = new TreeSet<>());
        List<String> dates = new ArrayList<>();
        try {
            for (String s : strings(p, "dates")) dates.add(LocalDate.parse(s).toString());
            String start = str(p, "start_date"), end = str(p, "end_date");
            if (start != null && end != null) {
                days.subSet(LocalDate.parse(start).toString(), true, LocalDate.parse(end).toString(), true).clear();
            }
        } catch (Exception e) {
            return fail(400, "日期格式错误");
        }
        days.addAll(dates);
        return answer(200, "保存成功", null);
    }

    private Object clinic(Doctor me, Integer doctorId, String start, String end) {
        List<Object> list = new ArrayList<>();
        for (String day : clinics.getOrDefault(doctorId == null ? me.doctor_id : doctorId, new TreeSet<String>())) {
            if (start != null && !start.isEmpty() && day.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && day.compareTo(end) > 0) continue;
            list.add(mapOf("date", day));
        }
        return ok(list);
    }

    /** Multipart form; the file comes in the field "image". */
    private Object upload(HttpExchange ex, byte[] body) {
        String boundary = null;
        for (String type : ex.getRequestHeaders().getOrDefault("Content-Type", new ArrayList<String>())) {
            int i = type.indexOf("boundary=");
            if (type.startsWith("multipart/") && i > 0) boundary = type.substring(i + 9).replace("\"", "").split(";")[0].trim();
        }
        if (boundary == null) return fail(400, "请选择文件");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            if (!headers.matches("(?is).*content-disposition:[^\r\n]*\\bname=\"image\".*")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String ext = "jpg";
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"[^\"]*\\.(\\w+)\"").matcher(headers);
            if (fn.find()) ext = fn.group(1).toLowerCase();
            String path = "uploads/" + (uploads.size() + 1) + "." + ext;
            String type = ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif" : "image/jpeg";
            uploads.put(path, new Upload(type, data.getBytes(StandardCharsets.ISO_8859_1)));
            return answer(200, "上传成功", mapOf("path", path));
        }
        return fail(400, "请选择文件");
    }

    private void sharePage(HttpExchange ex, String token) throws IOException {
        Video v = null;
        try {
            String[] parts = new String(Base64.getMimeDecoder().decode(token.trim()), StandardCharsets.UTF_8).split(",");
            v = video(Integer.valueOf(parts[0].trim()));
        } catch (RuntimeException ignored) {
        }
        String html = v == null ? "<html><body><p>视频不存在</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + v.title + "</title></head><body><h1>"
                + v.title + "</h1>" + v.content + "</body></html>";
        send(ex, v == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- lookups

    private static Map<String, Object> page(List<Object> all, Integer page) {
        int p = page == null || page < 1 ? 1 : page;
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        Map<String, Object> m = mapOf("total", all.size());
        m.put("current_page", p);
        m.put("per_page", PAGE_SIZE);
        m.put("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
        return m;
    }

    /** region is [province, city, district]; each given id must match. */
    private static boolean inRegion(List<String> region, Integer province, Integer city, Integer district) {
        Integer[] ids = {province, city, district};
        for (int i = 0; i < region.size() && i < 3; i++) {
            if (!region.get(i).equals(String.valueOf(ids[i]))) return false;
        }
        return true;
    }

    private static Map<String, Object> mapOf(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private Map<String, Object> hospitalShort(Integer id) {
        Hospital h = hospital(id);
        if (h == null) return null;
        Map<String, Object> m = mapOf("id", h.id);
        m.put("name", h.name);
        return m;
    }

    private Hospital hospital(Integer id) {
        for (Hospital h : db.hospitals) if (id != null && h.id == id) return h;
        return null;
    }

    private Doctor doctorById(Integer id) {
        for (Doctor d : db.doctors) if (id != null && d.doctor_id == id) return d;
        return null;
    }

    private Doctor doctorByUser(Integer uid) {
        for (Doctor d : db.doctors) if (uid != null && d.user_id == uid) return d;
        return null;
    }

    private Video video(Integer id) {
        for (Video v : db.videos) if (id != null && v.video_id == id) return v;
        return null;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---------------------------------------------------------------- pictures

    /** A plain picture for a named image: a light tile with a disc, coloured from the name. */
    private static byte[] picture(String name) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8));
        int w = name.contains("cover") ? 320 : 120, ht = name.contains("cover") ? 180 : 120;
        int[] palette = {0x4a90e2, 0x50b36b, 0xf1962e, 0xd9534f, 0x8e6bd1, 0x2bb3b0, 0xe0669e, 0x7a8b99};
        int fg = palette[(h[0] & 0xff) % palette.length];
        int[] px = new int[w * ht];
        int r = Math.min(w, ht) / 3;
        for (int y = 0; y < ht; y++) {
            for (int x = 0; x < w; x++) {
                int dx = x - w / 2, dy = y - ht / 2;
                px[y * w + x] = dx * dx + dy * dy <= r * r ? 0xffffff : fg;
            }
        }
        return png(w, ht, px);
    }

    /** The invitation picture: a QR code of the doctor's invitation link. */
    private static byte[] qrPicture(String link) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(link, com.google.zxing.BarcodeFormat.QR_CODE, 264, 264);
        int[] px = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                px[y * m.getWidth() + x] = m.get(x, y) ? 0x000000 : 0xffffff;
            }
        }
        return png(m.getWidth(), m.getHeight(), px);
    }

    /** Encodes RGB pixels (0xRRGGBB) as a PNG. */
    private static byte[] png(int w, int h, int[] px) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
