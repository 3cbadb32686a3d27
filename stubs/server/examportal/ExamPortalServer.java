package examportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Stand-in for the exam-portal server, which can't be had here: every ServiceApi path under
 * Constant.BASE_URL, the mail and payment script action.php under Constant.GET_MAIL_URL and the
 * images under Constant.IMAGE_URL and the HTML exam report, all on one port of this machine. It
 * keeps its data in memory, loaded from seed.json beside it; set windows are minutes from the time
 * the data is loaded.
 *
 * Alone: java -cp gson-2.10.1.jar stubs/server/examportal/ExamPortalServer.java [port]
 */
public class ExamPortalServer {

    static final DateTimeFormatter[] DOB_FORMS = {
            DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.US), // signup and login
            DateTimeFormatter.ofPattern("d-M-yyyy"),                // edit profile's date picker
            DateTimeFormatter.ofPattern("d/M/yyyy"),                // profile's "dd/MM/yyyy"
            DateTimeFormatter.ISO_LOCAL_DATE};                      // seed.json

    final Path folder;
    final HttpServer http;
    final Gson gson = new Gson();
    final Map<String, Function<Map<String, String>, Object>> api = new HashMap<>();
    /** Requests received and requests answered, so that a caller can tell when all have been. */
    public final AtomicInteger received = new AtomicInteger(), answered = new AtomicInteger();
    /** Paths (lower case, no leading slash) answered with a server error, as the real one may. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    JsonObject seed;
    long loadedAt;
    List<JsonObject> students, courses, sets, questions, results, purchases, orders, mails;

    /** Mails that action.php would have sent: to, subject, text. */
    public List<JsonObject> mails() {
        return mails;
    }

    public ExamPortalServer(Path folder, int port) throws IOException {
        this.folder = folder;
        reset();
        route();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Drops every change and loads seed.json again, with set windows counted from now. */
    public synchronized void reset() throws IOException {
        seed = JsonParser.parseString(Files.readString(folder.resolve("seed.json"))).getAsJsonObject();
        loadedAt = System.currentTimeMillis();
        students = list("students");
        courses = list("courses");
        sets = list("sets");
        questions = list("questions");
        purchases = list("purchases");
        results = new ArrayList<>();
        orders = new ArrayList<>();
        mails = new ArrayList<>();
        failing.clear();
        for (JsonObject s : students) s.addProperty("Dob", parseDob(s.get("Dob").getAsString()).toString());
        for (JsonObject seeded : list("results")) {
            JsonObject r = newResult(seeded.get("SetId").getAsInt(), seeded.get("StudentId").getAsInt());
            r.add("Answers", seeded.get("Answers"));
            submit(r, seeded.get("Totaltime").getAsInt());
        }
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.deepCopy().getAsJsonObject());
        return out;
    }

    void route() {
        api.put("student/userlogin", this::login);
        api.put("student/savestudentapi", this::signup);
        api.put("home/getsessionlist", p -> success("SessionList", seed.get("sessions")));
        api.put("home/getsubjectlistdll", p -> success("SubjectList", seed.get("subjects")));
        api.put("api/getcourselist", this::courseList);
        api.put("api/getcourselistbyid", this::departmentCourses);
        api.put("setscontroller/getsetslistforstudent", this::setsList);
        api.put("setscontroller/getquestionlistbysetid", this::questionList);
        api.put("setscontroller/savequestionattampt", this::saveAnswer);
        api.put("setscontroller/submitexam", this::submitExam);
        api.put("setscontroller/getresult", this::studentResults);
        api.put("setscontroller/getrank", this::rank);
        api.put("setscontroller/getresultbyid", this::preview);
        api.put("setscontroller/examreport", this::report);
        api.put("api/editprofile", this::editProfile);
        api.put("api/gklist", p -> success("GKlist", gkList()));
        api.put("api/savecoursepurchase", this::savePurchase);
        api.put("api/getbannerlist", p -> success("Bannerlist", seed.get("banners")));
        api.put("api/deptlist", p -> success("Deptlist", seed.get("departments")));
        api.put("api/offlineexamlist", p -> success("OfflineExamlist", seed.get("offlineExams")));
        api.put("action.php", this::action);
    }

    void handle(HttpExchange exchange) throws IOException {
        received.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            answered.incrementAndGet();
        }
    }

    void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        Function<Map<String, String>, Object> handler = api.get(path.toLowerCase(Locale.ROOT));
        if (failing.contains(path.toLowerCase(Locale.ROOT))) {
            body = "{\"Message\":\"Server error\"}".getBytes(StandardCharsets.UTF_8);
            status = 500;
        } else if (handler != null) {
            Map<String, String> params = params(exchange);
            Object reply;
            synchronized (this) {
                reply = handler.apply(params);
            }
            if (reply instanceof String page) {
                body = page.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("images/") && Files.isRegularFile(folder.resolve(path))) {
            body = Files.readAllBytes(folder.resolve(path));
            type = "image/png";
        } else {
            body = "{\"Message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form fields, or the top-level values of a JSON body, and the query's parameters. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Map<String, String> params = new LinkedHashMap<>();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) params.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (!body.isEmpty()) {
            form(body, params);
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) form(query, params);
        return params;
    }

    static void form(String encoded, Map<String, String> params) {
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    // ---- students

    Object login(Map<String, String> p) {
        JsonObject student = find(students, "UserSId", p.getOrDefault("UserSId", "").trim());
        LocalDate dob = parseDob(p.getOrDefault("Dob", ""));
        if (student == null || dob == null || !dob.toString().equals(student.get("Dob").getAsString())) {
            return message("Invalid User Id or Date of Birth");
        }
        JsonObject user = new JsonObject();
        user.addProperty("StdId", student.get("StdId").getAsInt());
        for (String key : new String[]{"StdName", "StdContact", "WhatsappNo", "Email", "UserSId"}) {
            user.add(key, student.get(key));
        }
        user.addProperty("DOB", "/Date(" + LocalDate.parse(student.get("Dob").getAsString())
                .atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli() + ")/");
        user.add("Sessions", student.get("Sessions"));
        JsonObject reply = message("Success");
        reply.add("Userlogin", user);
        return reply;
    }

    Object signup(Map<String, String> p) {
        String name = p.getOrDefault("StdName", "").trim();
        LocalDate dob = parseDob(p.getOrDefault("DOB", ""));
        JsonObject session = find(seed.getAsJsonArray("sessions"), "SessionId", p.getOrDefault("Sessions", ""));
        if (name.isEmpty()) return message("Student name is required");
        if (dob == null) return message("Invalid date of birth");
        if (session == null) return message("Invalid session");
        int id = students.stream().mapToInt(s -> s.get("StdId").getAsInt()).max().orElse(0) + 1;
        JsonObject student = new JsonObject();
        student.addProperty("StdId", id);
        student.addProperty("UserSId", String.format("JOT%04d", id));
        student.addProperty("StdName", name);
        student.addProperty("StdContact", p.get("StdContact"));
        student.addProperty("WhatsappNo", p.get("WhatsappNo"));
        student.addProperty("Email", p.getOrDefault("Email", "").trim());
        student.addProperty("Dob", dob.toString());
        student.addProperty("Gender", p.get("Gender"));
        student.addProperty("Sessions", session.get("SessionId").getAsInt());
        students.add(student);
        JsonObject data = new JsonObject();
        data.add("Email", student.get("Email"));
        data.add("UserSId", student.get("UserSId"));
        JsonObject reply = message("Success");
        reply.add("StudentData", data);
        reply.addProperty("Dob", p.get("DOB"));
        return reply;
    }

    Object editProfile(Map<String, String> p) {
        JsonObject student = find(students, "StdId", p.getOrDefault("StudentId", ""));
        LocalDate dob = parseDob(p.getOrDefault("Dob", ""));
        if (student == null) return message("Student not found");
        if (dob == null) return message("Invalid date of birth");
        student.addProperty("StdName", p.getOrDefault("Name", student.get("StdName").getAsString()));
        student.addProperty("WhatsappNo", p.getOrDefault("WhatsappNo", student.get("WhatsappNo").getAsString()));
        student.addProperty("Email", p.getOrDefault("emailid", student.get("Email").getAsString()).trim());
        student.addProperty("Dob", dob.toString());
        return message("Success");
    }

    static LocalDate parseDob(String text) {
        for (DateTimeFormatter form : DOB_FORMS) {
            try {
                return LocalDate.parse(text.trim(), form);
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        return null;
    }

    // ---- courses and purchases

    boolean paid(int studentId, int courseId) {
        return purchases.stream().anyMatch(b -> b.get("StudentId").getAsInt() == studentId
                && b.get("CourseId").getAsInt() == courseId);
    }

    Object courseList(Map<String, String> p) {
        JsonObject student = find(students, "StdId", p.getOrDefault("userid", ""));
        if (student == null) return message("Student not found");
        JsonArray list = new JsonArray();
        for (JsonObject c : courses) {
            JsonObject course = courseJson(c);
            course.addProperty("PayStatus", paid(student.get("StdId").getAsInt(), c.get("CourseId").getAsInt()));
            list.add(course);
        }
        return success("CourseList", list);
    }

    Object departmentCourses(Map<String, String> p) {
        if (find(seed.getAsJsonArray("departments"), "DepId", p.getOrDefault("did", "")) == null) {
            return message("Department not found");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : courses) {
            if (c.get("DeptId").getAsString().equals(p.get("did"))) list.add(courseJson(c));
        }
        return success("CourseList", list);
    }

    static JsonObject courseJson(JsonObject c) {
        JsonObject course = new JsonObject();
        for (String key : new String[]{"CourseId", "CourseName", "Description", "Fees", "ImagePath"}) {
            course.add(key, c.get(key));
        }
        return course;
    }

    Object savePurchase(Map<String, String> p) {
        JsonObject student = find(students, "StdId", p.getOrDefault("uid", ""));
        JsonObject course = find(courses, "CourseId", p.getOrDefault("cid", ""));
        if (student == null) return message("Student not found");
        if (course == null) return message("Course not found");
        if (!paid(student.get("StdId").getAsInt(), course.get("CourseId").getAsInt())) {
            JsonObject purchase = new JsonObject();
            purchase.add("StudentId", student.get("StdId"));
            purchase.add("CourseId", course.get("CourseId"));
            purchase.addProperty("TransactionId", p.get("TransactionId"));
            purchases.add(purchase);
        }
        return message("Success");
    }

    // ---- sets, questions and results

    Object setsList(Map<String, String> p) {
        JsonObject course = find(courses, "CourseId", p.getOrDefault("cid", ""));
        if (course == null) return message("Course not found");
        int studentId = Integer.parseInt(p.getOrDefault("id", "0"));
        JsonArray list = new JsonArray();
        for (JsonObject s : sets) {
            if (s.get("CourseId").getAsInt() != course.get("CourseId").getAsInt()) continue;
            int setId = s.get("SetsId").getAsInt();
            JsonObject result = results.stream().filter(r -> r.get("SetId").getAsInt() == setId
                    && r.get("StudentId").getAsInt() == studentId && r.get("Submitted").getAsBoolean())
                    .findFirst().orElse(null);
            Date start = minutesFromLoad(s.get("StartOffsetMinutes").getAsLong());
            JsonObject set = new JsonObject();
            set.add("SetsId", s.get("SetsId"));
            set.add("SetName", s.get("SetName"));
            set.add("CourseName", course.get("CourseName"));
            set.add("Description", s.get("Description"));
            set.add("Duration", s.get("Duration"));
            set.add("NegativeMarks", s.get("NegativeMarks"));
            set.add("TotalMarks", s.get("TotalMarks"));
            set.addProperty("TotalQuestion", questionsOf(setId).size());
            set.addProperty("StartDateStr", format("dd/MM/yyyy hh:mm aa", start));
            set.addProperty("EndDateStr", format("dd/MM/yyyy hh:mm aa", minutesFromLoad(s.get("EndOffsetMinutes").getAsLong())));
            set.addProperty("StartTimeStr", format("hh:mm aa", start));
            set.addProperty("EntryDate", format("dd/MM/yyyy", new Date(loadedAt)));
            set.addProperty("IsExamAttampt", result != null);
            set.addProperty("ResultId", result == null ? null : result.get("ResultId").getAsString());
            list.add(set);
        }
        if (list.isEmpty()) return message("No Sets Found");
        return success("SetsList", list);
    }

    List<JsonObject> questionsOf(int setId) {
        return questions.stream().filter(q -> q.get("SetId").getAsInt() == setId).toList();
    }

    Object questionList(Map<String, String> p) {
        JsonObject set = find(sets, "SetsId", p.getOrDefault("id", ""));
        if (set == null) return message("Set not found");
        JsonArray list = new JsonArray();
        for (JsonObject q : questionsOf(set.get("SetsId").getAsInt())) {
            JsonObject question = q.deepCopy();
            question.addProperty("Status", true);
            question.addProperty("EntryDate", format("dd/MM/yyyy", new Date(loadedAt)));
            list.add(question);
        }
        return success("QuestionList", list);
    }

    JsonObject newResult(int setId, int studentId) {
        JsonObject r = new JsonObject();
        r.addProperty("ResultId", results.size() + 1);
        r.addProperty("SetId", setId);
        r.addProperty("StudentId", studentId);
        r.addProperty("Submitted", false);
        r.addProperty("EntryDate", System.currentTimeMillis());
        r.add("Answers", new JsonObject());
        results.add(r);
        return r;
    }

    Object saveAnswer(Map<String, String> p) {
        JsonObject student = find(students, "StdId", p.getOrDefault("StudentId", ""));
        JsonObject set = find(sets, "SetsId", p.getOrDefault("SetId", ""));
        JsonObject question = find(questions, "QuestionId", p.getOrDefault("QuestionId", ""));
        if (student == null) return message("Student not found");
        if (set == null) return message("Set not found");
        if (question == null || !question.get("SetId").equals(set.get("SetsId"))) return message("Question not found in this set");
        int setId = set.get("SetsId").getAsInt(), studentId = student.get("StdId").getAsInt();
        JsonObject result;
        if ("0".equals(p.getOrDefault("ResultId", "0"))) {
            result = newResult(setId, studentId);
        } else {
            result = find(results, "ResultId", p.get("ResultId"));
            if (result == null || result.get("SetId").getAsInt() != setId || result.get("StudentId").getAsInt() != studentId) {
                return message("Result not found");
            }
            if (result.get("Submitted").getAsBoolean()) return message("Exam already submitted");
        }
        String option = p.getOrDefault("AttamptOption", "none").trim().toUpperCase(Locale.ROOT);
        JsonObject answers = result.getAsJsonObject("Answers");
        if (option.matches("[A-E]")) answers.addProperty(question.get("QuestionId").getAsString(), option);
        else answers.remove(question.get("QuestionId").getAsString());
        JsonObject reply = message("Success");
        reply.add("ResultId", result.get("ResultId"));
        return reply;
    }

    Object submitExam(Map<String, String> p) {
        JsonObject result = find(results, "ResultId", p.getOrDefault("rId", ""));
        if (result == null) return message("Result not found");
        if (result.get("Submitted").getAsBoolean()) return message("Exam already submitted");
        int seconds;
        try {
            seconds = Integer.parseInt(p.getOrDefault("totaltime", "").trim());
        } catch (NumberFormatException e) {
            return message("Invalid time");
        }
        submit(result, seconds);
        return message("Success");
    }

    /** Totals a result from its answers and marks it submitted. */
    void submit(JsonObject r, int seconds) {
        JsonObject set = find(sets, "SetsId", r.get("SetId").getAsString());
        JsonObject student = find(students, "StdId", r.get("StudentId").getAsString());
        int total = questionsOf(set.get("SetsId").getAsInt()).size(), attempted = 0, correct = 0;
        for (Map.Entry<String, JsonElement> answer : r.getAsJsonObject("Answers").entrySet()) {
            attempted++;
            if (find(questions, "QuestionId", answer.getKey()).get("ECorrectAnswer").getAsString()
                    .equalsIgnoreCase(answer.getValue().getAsString())) {
                correct++;
            }
        }
        double fullMarks = set.get("TotalMarks").getAsDouble(), negative = set.get("NegativeMarks").getAsDouble();
        int wrong = attempted - correct;
        r.addProperty("Submitted", true);
        r.addProperty("SubmitedDate", System.currentTimeMillis());
        r.addProperty("RegistrationNo", student.get("UserSId").getAsString());
        r.add("StudentName", student.get("StdName"));
        r.add("SetName", set.get("SetName"));
        r.addProperty("NegativeMarks", negative);
        r.addProperty("Wrong", wrong);
        r.addProperty("TotalNetgativeMarks", wrong * negative);
        r.addProperty("TotalMarks", total == 0 ? 0 : correct * fullMarks / total - wrong * negative);
        r.addProperty("TotalQuestion", total);
        r.addProperty("TotalQuestionAttampt", attempted);
        r.addProperty("TotalCorrectOption", correct);
        r.addProperty("Totalmarks", fullMarks);
        r.addProperty("Totaltime", String.valueOf(seconds));
    }

    JsonObject resultJson(JsonObject r) {
        JsonObject out = r.deepCopy();
        out.remove("Answers");
        out.remove("Submitted");
        Date submitted = new Date(r.get("SubmitedDate").getAsLong()), entry = new Date(r.get("EntryDate").getAsLong());
        out.addProperty("SubmitedDate", "/Date(" + submitted.getTime() + ")/");
        out.addProperty("SubmitedDateStr", format("dd/MM/yyyy hh:mm aa", submitted));
        out.addProperty("EntryDate", "/Date(" + entry.getTime() + ")/");
        out.addProperty("EntryDateStr", format("dd/MM/yyyy hh:mm aa", entry));
        return out;
    }

    Object studentResults(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject r : results) {
            if (r.get("Submitted").getAsBoolean() && r.get("StudentId").getAsString().equals(p.get("userId"))) {
                list.add(resultJson(r));
            }
        }
        return success("ResultList", list);
    }

    Object rank(Map<String, String> p) {
        if (find(sets, "SetsId", p.getOrDefault("setId", "")) == null) return message("Set not found");
        JsonArray list = new JsonArray();
        results.stream()
                .filter(r -> r.get("Submitted").getAsBoolean() && r.get("SetId").getAsString().equals(p.get("setId")))
                .sorted(Comparator.comparingDouble((JsonObject r) -> -r.get("TotalMarks").getAsDouble())
                        .thenComparingInt(r -> Integer.parseInt(r.get("Totaltime").getAsString())))
                .forEach(r -> {
                    JsonObject rank = resultJson(r);
                    rank.remove("RegistrationNo");
                    list.add(rank);
                });
        return success("RankList", list);
    }

    Object preview(Map<String, String> p) {
        JsonObject r = find(results, "ResultId", p.getOrDefault("resultId", ""));
        if (r == null) return message("Result not found");
        JsonArray list = new JsonArray();
        int attempt = 0;
        for (Map.Entry<String, JsonElement> answer : r.getAsJsonObject("Answers").entrySet()) {
            JsonObject q = find(questions, "QuestionId", answer.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("ExamAttamptId", r.get("ResultId").getAsInt() * 1000 + ++attempt);
            row.add("QuestionId", q.get("QuestionId"));
            row.add("StudentId", r.get("StudentId"));
            row.add("ResultId", r.get("ResultId"));
            row.add("SetId", r.get("SetId"));
            row.add("AttamptOption", answer.getValue());
            row.add("CorrectOption", q.get("ECorrectAnswer"));
            row.addProperty("IsCorrect", q.get("ECorrectAnswer").getAsString().equalsIgnoreCase(answer.getValue().getAsString()));
            row.addProperty("EntryDate", format("dd/MM/yyyy", new Date(r.get("EntryDate").getAsLong())));
            for (String key : new String[]{"EQuestion", "EOptionA", "EOptionB", "EOptionC", "EOptionD", "EOptionE", "ECorrectAnswer", "ESuggestion"}) {
                if (q.has(key)) row.add(key, q.get(key));
            }
            list.add(row);
        }
        return success("resultlist", list);
    }

    /** The printable report of a submitted result: its totals and each answered question. */
    String report(Map<String, String> p) {
        JsonObject r = find(results, "ResultId", p.getOrDefault("resultId", ""));
        if (r == null || !r.get("Submitted").getAsBoolean()) return "<html><body><h3>Report not found</h3></body></html>";
        int seconds = Integer.parseInt(r.get("Totaltime").getAsString());
        String[][] rows = {
                {"Student Name", r.get("StudentName").getAsString()},
                {"Set Name", r.get("SetName").getAsString()},
                {"Submitted On", format("dd/MM/yyyy hh:mm aa", new Date(r.get("SubmitedDate").getAsLong()))},
                {"Total Questions", r.get("TotalQuestion").getAsString()},
                {"Attempted", r.get("TotalQuestionAttampt").getAsString()},
                {"Correct", r.get("TotalCorrectOption").getAsString()},
                {"Wrong", r.get("Wrong").getAsString()},
                {"Obtained Marks", r.get("TotalMarks").getAsString()},
                {"Time Taken", String.format("%02dh:%02dm:%02ds", seconds / 3600, seconds / 60 % 60, seconds % 60)}};
        StringBuilder page = new StringBuilder("<html><body><h3>Exam Report</h3><table>");
        for (String[] row : rows) page.append("<tr><th>").append(row[0]).append("</th><td>").append(html(row[1])).append("</td></tr>");
        page.append("</table><ol>");
        for (Map.Entry<String, JsonElement> answer : r.getAsJsonObject("Answers").entrySet()) {
            JsonObject q = find(questions, "QuestionId", answer.getKey());
            page.append("<li>").append(html(q.get("EQuestion").getAsString())).append("<br>Your answer: ")
                    .append(answer.getValue().getAsString()).append(", correct answer: ")
                    .append(q.get("ECorrectAnswer").getAsString()).append("</li>");
        }
        return page.append("</ol></body></html>").toString();
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- GK

    JsonArray gkList() {
        JsonArray list = new JsonArray();
        for (JsonObject g : list("gk")) {
            long day = loadedAt + g.remove("DateOffsetDays").getAsLong() * 86_400_000L;
            g.addProperty("Date", format("dd MMM yyyy", new Date(day)));
            list.add(g);
        }
        return list;
    }

    // ---- action.php: mail and payment

    Object action(Map<String, String> p) {
        JsonObject reply = new JsonObject();
        if (p.containsKey("forpayment")) {
            double amount;
            try {
                amount = Double.parseDouble(p.getOrDefault("amount", ""));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0 || find(students, "StdId", p.getOrDefault("id", "")) == null) {
                reply.addProperty("Status", false);
                reply.addProperty("Message", amount <= 0 ? "Invalid amount" : "Student not found");
                return reply;
            }
            JsonObject order = new JsonObject();
            order.addProperty("ReceiptId", "order_" + (orders.size() + 1001));
            order.addProperty("StudentId", p.get("id"));
            order.addProperty("Amount", amount);
            orders.add(order);
            reply.addProperty("Status", true);
            reply.addProperty("Message", "Order created");
            reply.add("ReceiptId", order.get("ReceiptId"));
        } else if (p.containsKey("MailbyApi")) {
            String to = p.getOrDefault("Email", "").trim();
            if (!to.contains("@")) {
                reply.addProperty("Status", false);
                reply.addProperty("Message", "Invalid email address");
                return reply;
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("To", to);
            mail.addProperty("Subject", "Your login details");
            mail.addProperty("Text", "Dear " + p.get("StdName") + ", your User Id is " + p.get("UserSId")
                    + " and your date of birth " + p.get("Dob") + ".");
            mails.add(mail);
            reply.addProperty("Status", true);
            reply.addProperty("Message", "Login details mailed to " + to);
        } else {
            reply.addProperty("Status", false);
            reply.addProperty("Message", "Unknown request");
        }
        return reply;
    }

    // ---- helpers

    static JsonObject find(Iterable<?> items, String key, String value) {
        for (Object item : items) {
            JsonObject o = (JsonObject) item;
            if (o.has(key) && o.get(key).getAsString().equals(value.trim())) return o;
        }
        return null;
    }

    Date minutesFromLoad(long minutes) {
        return new Date(loadedAt + minutes * 60_000L);
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    static JsonObject message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Message", text);
        return reply;
    }

    static JsonObject success(String key, JsonElement list) {
        JsonObject reply = message("Success");
        reply.add(key, list);
        return reply;
    }

    public static void main(String[] args) throws IOException {
        ExamPortalServer server = new ExamPortalServer(Path.of("stubs/server/examportal"),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Exam-portal stand-in listening at " + server.url());
    }
}
