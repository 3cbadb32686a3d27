/*
 * main runs the helpers in a fixed order, passing data only through files under buildDir and a few
 * local collections. Each AAR is made fresh with deleteTree and unzip, and rewriteForAapt1 then
 * edits its res in place. writePublicXml pins the app's ids before the aapt process runs, and
 * parseR reads aapt's R.java back so that each library R class copies aapt's declarations word for
 * word. resDirs keeps the -S order, and libraries maps each unpacked AAR folder to its R.txt. The
 * unpacked AAR folders, aapt-r and the generated R folder are deleted before they are refilled, so
 * files from an earlier run don't stay there.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build, run with the JDK's single-file launcher:
 * java AndroidResources.java basedir buildDir framework-res.apk
 *
 * 1. Unpacks every AAR that Maven copied to buildDir/aar: its classes go to target/classes (or
 *    target/test-classes for test-only AARs), its res is rewritten where aapt1 reads aapt2 syntax.
 * 2. Writes public.xml from the hand-written R.java for the resources in src/main/res, so that aapt
 *    gives them exactly R.java's ids.
 * 3. Links everything with Debian's aapt into buildDir/resources.ap_ (read by Robolectric).
 * 4. Writes an R class for each library package, trimmed to that AAR's R.txt, with aapt's ids.
 */
public class AndroidResources {
    /**
     * The package whose R.java aapt writes under -J. A library whose manifest has this package
     * gets no R class of its own.
     */
    static final String APP_PACKAGE = "com.pay.jharkhandonlinetest";

    /**
     * Needs exactly three arguments in this order; fewer fail at once with
     * ArrayIndexOutOfBoundsException, and args[2] goes to aapt as -I.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]), build = Path.of(args[1]);
        Path frameworkRes = Path.of(args[2]);
        Path unpacked = build.resolve("aar/unpacked");
        // File names, with .aar, of the AARs in aar/main. Every AAR in aar/all that is not named
        // here counts as test-only, and Files.list throws if aar/main is missing.
        Set<String> mainAars = names(build.resolve("aar/main"));
        List<Path> resDirs = new ArrayList<>();
        Map<Path, Path> libraries = new LinkedHashMap<>();
        try (Stream<Path> aars = Files.list(build.resolve("aar/all"))) {
            // Sorting makes the unpack order and the -S order of resDirs the same on every run,
            // whatever order the file system lists them in.
            for (Path aar : aars.sorted().toList()) {
                // Only a trailing .aar is cut, e.g. appcompat.aar gives the folder appcompat.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = unpacked.resolve(name);
                // Clears the last unpack, so files that rewriteForAapt1 changed before, or that
                // the AAR no longer holds, don't remain.
                deleteTree(dir);
                unzip(aar, dir);
                // The choice goes by exact file name, so an AAR reaches classes only if aar/main
                // holds a file of the same name.
                Path classes = build.resolve(mainAars.contains(aar.getFileName().toString()) ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                        libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // The classes of every AAR are merged into one tree, and that tree is not cleared
                // here, so files from earlier runs stay.
                for (Path jar : jars) unzip(jar, classes);
                if (Files.isDirectory(dir.resolve("res"))) {
                    // Edits the unpacked files in place, which is why the folder was deleted and
                    // unzipped again first.
                    rewriteForAapt1(dir.resolve("res"));
                    resDirs.add(dir.resolve("res"));
                }
                // Only AARs with an R.txt get a library R class; an AAR with res but no R.txt is
                // still linked.
                if (Files.exists(dir.resolve("R.txt"))) libraries.put(dir, dir.resolve("R.txt"));
            }
        }

        Path appRes = base.resolve("src/main/res");
        // public.xml sits in its own res folder, given to aapt as a second -S, so src/main/res
        // itself is never written to.
        Path publicRes = build.resolve("public-res");
        writePublicXml(base.resolve("src/main/java/com/pay/jharkhandonlinetest/R.java"), appRes,
                publicRes.resolve("values/public.xml"));

        Path aaptR = build.resolve("aapt-r");
        // Clearing this first means the R.java parsed below can only come from this aapt run.
        deleteTree(aaptR);
        Files.createDirectories(aaptR);
        // The app res and public-res come first, then each AAR's res in sorted order. -m puts
        // R.java under its package path inside -J, which the parseR call below relies on.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-S", appRes.toString(), "-S", publicRes.toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        cmd.addAll(List.of("-J", aaptR.toString(), "-F", build.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log; any non-zero exit stops the build before
        // any R file is read.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // aapt writes every linked resource, library ones included, into this one R.java, so this
        // map supplies the ids for every library R class.
        Map<String, Map<String, String>> linked = parseR(aaptR.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"));
        Path rOut = build.resolve("generated-sources/android-r");
        deleteTree(rOut);
        // Maps package to type to names. AARs that share a manifest package merge their R.txt
        // entries into one R class, and TreeMap keeps the output order stable.
        Map<String, Map<String, Set<String>>> perPackage = new TreeMap<>();
        for (Map.Entry<Path, Path> lib : libraries.entrySet()) {
            String pkg = manifestPackage(lib.getKey().resolve("AndroidManifest.xml"));
            // AARs with no manifest, no package attribute or the app's own package are skipped.
            if (pkg == null || pkg.equals(APP_PACKAGE)) continue;
            Map<String, Set<String>> entries = perPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(lib.getValue())) {
                // An R.txt line has the form "int string app_name <id>", giving parts[1] the type
                // and parts[2] the name; "int[] styleable ActionBar { ... }" gives the type
                // styleable and the name ActionBar.
                String[] parts = line.trim().split("\\s+");
                // A blank line splits to one empty part and is skipped here.
                if (parts.length < 3) continue;
                entries.computeIfAbsent(parts[1], k -> new TreeSet<>()).add(parts[2]);
            }
        }
        for (Map.Entry<String, Map<String, Set<String>>> pkg : perPackage.entrySet()) {
            StringBuilder out = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> type : pkg.getValue().entrySet()) {
                // A type that the linked R lacks still gets a nested class, which is left empty.
                Map<String, String> fields = linked.getOrDefault(type.getKey(), Map.of());
                out.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    // A name in R.txt that the linked R lacks is left out. The copied text is
                    // aapt's own declaration, so its id matches resources.ap_.
                    String declaration = fields.get(name);
                    if (declaration != null) out.append("        ").append(declaration).append('\n');
                }
                out.append("    }\n");
            }
            out.append("}\n");
            // Path from the package, e.g. androidx.appcompat gives androidx/appcompat/R.java under
            // generated-sources/android-r.
            Path file = rOut.resolve(pkg.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        }
    }

    /** aapt1 can't read some aapt2 syntax that the libraries' res use. */
    static void rewriteForAapt1(Path res) throws IOException {
        // Only self-closing tags match, e.g. <id name="tag"/> becomes <item type="id"
        // name="tag"/>.
        Pattern id = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        // Needs format before name, e.g. <attr format="string" name="android:text" becomes <attr
        // name="android:text", dropping the format of a framework attribute.
        Pattern frameworkAttr = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".xml")).toList()) {
                String text = Files.readString(file);
                // Only the immediate parent folder decides: values and values-v21 get the values
                // rewrites, while layout, drawable and other XML get the @id change.
                String folder = file.getParent().getFileName().toString();
                String rewritten;
                if (folder.startsWith("values")) {
                    rewritten = id.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    rewritten = frameworkAttr.matcher(rewritten).replaceAll("<attr name=\"$1\"");
                } else {
                    // Only references that open a double-quoted value change, e.g. "@id/title"
                    // becomes "@+id/title".
                    rewritten = text.replace("\"@id/", "\"@+id/");
                }
                // Unchanged files are not written, so they keep their modification time.
                if (!rewritten.equals(text)) Files.writeString(file, rewritten);
            }
        }
    }

    /** public.xml for the resources that src/main/res holds, with the ids that R.java gives them. */
    static void writePublicXml(Path rJava, Path res, Path out) throws IOException {
        // Maps type to field name to hex id. Only declarations with "= 0x..." count, so int[]
        // fields, whose value starts with '{', are left out.
        Map<String, Map<String, String>> ids = new TreeMap<>();
        parseR(rJava).forEach((type, fields) -> {
            Map<String, String> byName = new TreeMap<>();
            fields.forEach((name, declaration) -> {
                Matcher m = Pattern.compile("=\\s*(0x[0-9a-fA-F]+)").matcher(declaration);
                if (m.find()) byName.put(name, m.group(1));
            });
            ids.put(type, byName);
        });
        Map<String, Set<String>> present = new TreeMap<>();
        Pattern newId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        // Closing tags start with "</" and never match, and group 2 takes the attributes of the
        // opening tag.
        Pattern valueEntry = Pattern.compile("<(string|color|style|dimen|integer|bool|array|string-array|integer-array|item)\\b([^>]*)>");
        Pattern nameAttr = Pattern.compile("\\bname=\"([^\"]+)\"");
        Pattern typeAttr = Pattern.compile("\\btype=\"([^\"]+)\"");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                String folder = file.getParent().getFileName().toString();
                // The type is the folder name up to its first '-', e.g. drawable-hdpi gives
                // drawable and values-v21 gives values.
                String type = folder.replaceAll("-.*", "");
                if (type.equals("values")) {
                    Matcher m = valueEntry.matcher(Files.readString(file));
                    while (m.find()) {
                        Matcher name = nameAttr.matcher(m.group(2));
                        if (!name.find()) continue;
                        String kind = m.group(1);
                        // An item with a type attribute, e.g. <item type="dimen" name="gap">, is
                        // counted under that type.
                        if (kind.equals("item")) {
                            Matcher t = typeAttr.matcher(m.group(2));
                            if (!t.find()) continue; // an item inside a style or an array
                            kind = t.group(1);
                        }
                        if (kind.endsWith("array")) kind = "array";
                        present.computeIfAbsent(kind, k -> new TreeSet<>()).add(name.group(1));
                    }
                } else {
                    // The name is the file name up to its first dot, e.g. ic_launcher.9.png gives
                    // ic_launcher, and the type comes from the folder.
                    String name = file.getFileName().toString().replaceAll("\\..*", "");
                    present.computeIfAbsent(type, k -> new TreeSet<>()).add(name);
                }
                // Any XML file, values files included, also adds each id it declares with @+id/.
                if (file.toString().endsWith(".xml")) {
                    Matcher m = newId.matcher(Files.readString(file));
                    while (m.find()) present.computeIfAbsent("id", k -> new TreeSet<>()).add(m.group(1));
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // TreeMap and TreeSet order the types and names alphabetically, so the file is the same on
        // each run.
        present.forEach((type, names) -> {
            Map<String, String> known = ids.getOrDefault(type, Map.of());
            for (String name : names) {
                // R.java fields use '_' where resource names use '.', e.g. the style Theme.App is
                // looked up as Theme_App but written out as Theme.App.
                String id = known.get(name.replace('.', '_'));
                if (id == null) continue;
                if (type.equals("id")) xml.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
                xml.append("    <public type=\"").append(type).append("\" name=\"").append(name)
                        .append("\" id=\"").append(id).append("\"/>\n");
            }
        });
        xml.append("</resources>\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, xml);
    }

    /** type -> field name -> the field's whole declaration, from an R.java. */
    static Map<String, Map<String, String>> parseR(Path rJava) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        Pattern classStart = Pattern.compile("public static final class (\\w+)");
        // Matches int and int[] fields, final or not; group 2 is the field name.
        Pattern field = Pattern.compile("public static (?:final )?int(\\[\\])? (\\w+)\\s*=");
        // Comments are cut first so that text inside them can't pass for a field; the block
        // pattern is non-greedy and spans lines.
        String text = Files.readString(rJava).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
        // current stays null until the first nested class, so fields before it are skipped.
        Map<String, String> current = null;
        StringBuilder pending = null;
        String pendingName = null;
        for (String line : text.split("\n")) {
            Matcher c = classStart.matcher(line);
            if (c.find()) {
                current = types.computeIfAbsent(c.group(1), k -> new LinkedHashMap<>());
                continue;
            }
            // A declaration with no ';' on its first line takes the following lines, joined by
            // single spaces, up to the one with ';', e.g. a styleable array over several lines
            // becomes one string.
            if (pending != null) {
                pending.append(' ').append(line.trim());
                if (line.contains(";")) {
                    current.put(pendingName, pending.toString());
                    pending = null;
                }
                continue;
            }
            Matcher f = field.matcher(line);
            if (f.find() && current != null) {
                if (line.contains(";")) current.put(f.group(2), line.trim());
                else {
                    pending = new StringBuilder(line.trim());
                    pendingName = f.group(2);
                }
            }
        }
        return types;
    }

    /**
     * Takes the first package="..." anywhere in the file; returns null when the manifest is
     * missing or has none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Returns only the file names, sorted; throws if dir is missing.
     */
    static Set<String> names(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            return new TreeSet<>(files.map(p -> p.getFileName().toString()).toList());
        }
    }

    /**
     * Writes each file entry under into, making its parent folders and replacing existing files.
     * Directory entries are skipped because creating their files makes them.
     */
    static void unzip(Path zip, Path into) throws IOException {
        try (InputStream in = Files.newInputStream(zip); ZipInputStream entries = new ZipInputStream(in)) {
            for (ZipEntry e; (e = entries.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path target = into.resolve(e.getName());
                Files.createDirectories(target.getParent());
                // Files.copy reads from the ZipInputStream only up to the end of the current
                // entry.
                Files.copy(entries, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Does nothing when dir is absent. Reverse path order puts each child before its parent, e.g.
     * a/b/c, then a/b, then a, so each folder is empty when it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted((a, b) -> b.compareTo(a)).forEach(p -> {
                try {
                    Files.delete(p);
                } catch (IOException e) {
                    // The forEach lambda can't throw IOException, so the error leaves wrapped as
                    // UncheckedIOException.
                    throw new UncheckedIOException(e);
                }
            });
        }
    }
}
