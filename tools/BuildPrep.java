// Build step run by exec-maven-plugin in generate-sources (JDK only):
// unpacks the AAR libraries onto the class path, links the resources with aapt into R classes and
// the resource apk Robolectric reads, and gathers the sources to compile (src/main/java less the
// paths in excluded-sources.txt, plus every stubs/<library>/ folder) into target/src-all.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Runs as one pass from main over shared static state: base and target are set first and every
 * other method resolves its paths from them, and jetifyOn carries each AAR's rewrite choice from
 * unpack into unzip. readAars turns aars.txt into Aar records, and unpack extracts each one and
 * drops its jars into the class folders. copySources then fills target/src-all before
 * linkResources runs, because modulePackages scans that tree for R imports. linkResources copies
 * and rewrites the res folders, runs aapt once over all of them and compiles the generated R
 * classes; writeTestConfig then points Robolectric at the files aapt wrote.
 */
public class BuildPrep {
    static final String APP_PACKAGE = "cn.ixvoro.ixvaren";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The project root from args[0], made absolute, and its target folder; every path below is
     * resolved from these, so main sets them before anything else.
     */
    static Path base, target;

    /**
     * key is groupId_artifactId and names the AAR's folders under target/aar and target/res; scope
     * is the Maven scope from aars.txt, and file is the .aar itself.
     */
    record Aar(String key, String scope, Path file) {}

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<Aar> aars = readAars();
        Map<Aar, Path> unpacked = new LinkedHashMap<>();
        // A LinkedHashMap keeps the aars.txt order, which later fixes the order of the library -S
        // folders and of the library R files.
        for (Aar aar : aars) unpacked.put(aar, unpack(aar));
        copySources();
        linkResources(unpacked);
        writeTestConfig();
    }

    static List<Aar> readAars() throws IOException {
        List<Aar> out = new ArrayList<>();
        // Reads dependency lines of the form group:artifact:aar:[classifier:]version:scope:path;
        // for example com.x:lib:aar:V:compile:/m/lib-V.aar gives key com.x_lib, scope compile and
        // file /m/lib-V.aar, while lines for jars or in any other form do not match and are
        // skipped.
        Pattern p = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:(?:[^:]+:)?([^:]+):(compile|provided|runtime|test|system):(.+?\\.aar)");
        for (String line : Files.readAllLines(target.resolve("aars.txt"))) {
            Matcher m = p.matcher(line);
            if (m.find()) out.add(new Aar(m.group(1) + "_" + m.group(2), m.group(4), Paths.get(m.group(5).trim())));
        }
        return out;
    }

    static Path unpack(Aar aar) throws IOException {
        Path dir = target.resolve("aar").resolve(aar.key());
        // The .done marker is written only after the jars are extracted, so an interrupted unpack
        // runs again, while a finished one is skipped whole, jar copying included, until the
        // marker is removed.
        if (Files.exists(dir.resolve(".done"))) return dir;
        unzip(aar.file(), dir, null);
        // Jars of test-scope AARs land in test-classes, so they are on the test class path only.
        Path classes = target.resolve(aar.scope().equals("test") ? "test-classes" : "classes");
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        // unzip reads this flag, so it must be set before the jar loop; classes of an AAR whose
        // key starts with androidx. are copied unchanged.
        jetifyOn = !aar.key().startsWith("androidx.");
        // Keeps every entry outside META-INF plus Kotlin module files and service registrations,
        // and drops manifests and signature files; since all jars unzip into one folder, a file
        // present in two jars is left as the last one written.
        for (Path jar : jars) unzip(jar, classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/"));
        Files.createFile(dir.resolve(".done"));
        return dir;
    }

    interface NameFilter { boolean keep(String name); }

    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped because createDirectories below makes each parent
                // as the files are written.
                if (e.isDirectory() || (filter != null && !filter.keep(e.getName()))) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as one named ../x, is skipped
                // rather than written outside it.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                byte[] bytes = in.readAllBytes();
                if (jetifyOn && e.getName().endsWith(".class")) bytes = jetify(bytes);
                Files.write(out, bytes);
            }
        }
    }

    /**
     * Set by unpack for each AAR and read by unzip; it is true for any AAR whose key does not
     * start with androidx., and only .class files from those AARs pass through jetify.
     */
    static boolean jetifyOn;

    /** Pre-AndroidX names that some served AARs still carry, and their AndroidX classes. */
    static final String[][] JETIFIER = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/content/res/", "androidx/core/content/res/"},
            {"android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/"},
            {"android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"},
            {"android/support/v7/widget/AppCompatEditText", "androidx/appcompat/widget/AppCompatEditText"},
            {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
            {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
            {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
            {"android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"},
            {"android/support/v7/widget/TintTypedArray", "androidx/appcompat/widget/TintTypedArray"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Rewrites the class names in a class file's constant pool (UTF-8 entries) as JETIFIER says. */
    static byte[] jetify(byte[] b) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this finds the UTF-8 bytes of android/support/
        // anywhere in the file; a class without them is returned as the same array, untouched.
        if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bos);
        // Copies the magic number, the minor and major versions, and then the constant pool count;
        // pool entries are numbered from 1 to count-1.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // A CONSTANT_Utf8 entry: readUTF and writeUTF use the same two-byte-length
                // modified UTF-8 as the class format, so a rewritten name simply gets its new
                // length, e.g. Landroid/support/v4/util/SimpleArrayMap; becomes
                // Landroidx/collection/SimpleArrayMap;.
                case 1 -> {
                    String v = in.readUTF();
                    // Replacements run in JETIFIER order as plain substring swaps, so a longer
                    // prefix must come before a shorter one: android/support/v4/view/ViewPager
                    // reaches androidx/viewpager/widget/ViewPager only because its row precedes
                    // the general android/support/v4/view/ row, which would otherwise send it to
                    // androidx/core/view/.
                    if (v.contains("android/support/"))
                        for (String[] m : JETIFIER) v = v.replace(m[0], m[1]);
                    out.writeUTF(v);
                }
                // Fixed-size entries are copied unchanged: four bytes each for integers, floats,
                // member refs, name-and-type and the two dynamic kinds.
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // Long and double entries take eight bytes and two pool slots, hence the extra
                // i++; without it the loop would read one entry too many.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // An unknown tag means the pool layout cannot be followed, so the build stops with
                // an IOException instead of writing a garbled class.
                default -> throw new IOException("bad constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to it by index, and no index changes, so the rest of
        // the file is copied as it is.
        out.write(in.readAllBytes());
        return bos.toByteArray();
    }

    // ---- sources ----

    static void copySources() throws IOException {
        // src-all is rebuilt each run, so a source that was deleted or newly excluded does not
        // linger from an earlier build.
        Path all = target.resolve("src-all");
        deleteTree(all);
        Files.createDirectories(all);
        Set<String> excluded = new HashSet<>();
        List<String> excludedDirs = new ArrayList<>();
        Path list = base.resolve("excluded-sources.txt");
        if (Files.exists(list))
            for (String line : Files.readAllLines(list)) {
                String t = line.trim();
                if (t.isEmpty() || t.startsWith("#")) continue;
                // Only the first whitespace-separated word is the path, relative to src/main/java,
                // and the rest of the line is ignored; a trailing / makes it a folder prefix, so
                // com/x/ drops everything under com/x but not com/xy/Foo.java.
                String path = t.split("\\s+")[0];
                if (path.endsWith("/")) excludedDirs.add(path); else excluded.add(path);
            }
        Path src = base.resolve("src/main/java");
        copyTree(src, all, rel -> !excluded.contains(rel) && excludedDirs.stream().noneMatch(rel::startsWith));
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs))
            try (Stream<Path> s = Files.list(stubs)) {
                // Stub folders are copied in name order after src/main/java with REPLACE_EXISTING,
                // so a stub at the same relative path replaces the app's source, and a later
                // folder's file replaces an earlier one's.
                for (Path lib : s.filter(Files::isDirectory).sorted().toList())
                    if (!lib.getFileName().toString().equals("objectbox-arm64") || objectBoxStandIn())
                        copyTree(lib, all, rel -> true);
            }
    }

    /**
     * ObjectBox ships its JVM native library for x86-64 Linux only; elsewhere (or with OBJECTBOX_STANDIN=1)
     * stubs/objectbox-arm64 stands in for its store.
     */
    static boolean objectBoxStandIn() {
        String arch = System.getProperty("os.arch");
        return !(arch.equals("amd64") || arch.equals("x86_64")) || "1".equals(System.getenv("OBJECTBOX_STANDIN"));
    }

    static void copyTree(Path from, Path to, NameFilter keep) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                // Separators become forward slashes so the relative path compares with the
                // excluded-sources.txt entries on every platform.
                String rel = from.relativize(f).toString().replace('\\', '/');
                // Only .java and .kt files are copied; other files in a source or stub folder stay
                // behind.
                if (!(rel.endsWith(".kt") || rel.endsWith(".java")) || !keep.keep(rel)) continue;
                Path out = to.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists a folder's contents before the folder itself, because
            // Files.delete cannot remove a folder that still has entries.
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }

    // ---- resources ----

    static void linkResources(Map<Aar, Path> aars) throws Exception {
        Path resRoot = target.resolve("res");
        // Resources, and the assets below, are rebuilt from scratch each run, so nothing removed
        // from the sources or the AARs survives.
        deleteTree(resRoot);
        Path appRes = resRoot.resolve("app");
        copyRes(base.resolve("src/main/res"), appRes, true);
        // The app's folder is the first -S, and aapt takes the first match from left to right, so
        // app resources win over library resources of the same name.
        List<Path> resDirs = new ArrayList<>(List.of(appRes));
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        Path assets = target.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        if (Files.isDirectory(base.resolve("src/main/assets"))) copyAll(base.resolve("src/main/assets"), assets);
        for (Map.Entry<Aar, Path> e : aars.entrySet()) {
            // Test-scope AARs add no resources, assets or R class.
            if (e.getKey().scope().equals("test")) continue;
            Path dir = e.getValue();
            // A res folder that holds only empty folders adds no -S.
            if (Files.isDirectory(dir.resolve("res")) && hasFiles(dir.resolve("res"))) {
                Path copy = resRoot.resolve(e.getKey().key());
                copyRes(dir.resolve("res"), copy, false);
                resDirs.add(copy);
            }
            // App assets are copied first and each AAR's after them, with replacement, so an AAR
            // asset at the same path overwrites the app's.
            if (Files.isDirectory(dir.resolve("assets"))) copyAll(dir.resolve("assets"), assets);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // An AAR with both a manifest package and an R.txt gets its own R later; a second AAR
            // with the same package replaces the first one's R.txt.
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) libraryRTxt.put(pkg, dir.resolve("R.txt"));
        }
        Path gen = target.resolve("r-src");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("r-txt");
        Files.createDirectories(symbols);
        // -m writes R.java under the manifest package's folders in -J, -F writes the resource apk
        // that Robolectric loads, --output-text-symbols writes R.txt into r-txt, and
        // --auto-add-overlay lets a later -S folder add resources the earlier ones lack instead of
        // failing.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString(), "-A", assets.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's messages to the build log; a nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // aapt names this path from the manifest's package, so the manifest must declare
        // APP_PACKAGE or the read fails.
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        Map<String, String> symbolsByKey = new HashMap<>();
        // Indexes R.txt by type and name: a line int color accent <value> is stored under "color
        // accent", and a styleable array line keeps its whole brace list in the fourth field
        // because split stops at four parts.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            if (t.length == 4) symbolsByKey.put(t[1] + " " + t[2], line);
        }
        // copyRes turned navigation folders into xml ones, so graphs get R.xml ids; this adds
        // R.navigation with the same values for code that refers to them that way.
        r = addNavigationClass(r, symbolsByKey);
        Files.writeString(appR, r);
        List<Path> sources = new ArrayList<>(List.of(appR));
        for (String pkg : modulePackages()) {
            if (pkg.equals(APP_PACKAGE)) continue;
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            // Each module package gets a full copy of the app's R with only the package line
            // changed, so every module sees the same ids; Pattern.quote keeps the dots in
            // APP_PACKAGE literal.
            Files.writeString(out, r.replaceFirst("package " + Pattern.quote(APP_PACKAGE) + ";", "package " + pkg + ";"));
            sources.add(out);
        }
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            // A library package that is also a module already has the full copy, so its own R.txt
            // is not used.
            if (modulePackages().contains(e.getKey())) continue;
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, libraryR(e.getKey(), e.getValue(), symbolsByKey));
            sources.add(out);
        }
        // The R sources depend on nothing else, so they compile with no class path straight into
        // target/classes.
        compile(sources, target.resolve("classes"));
    }

    /** Packages of the project's own modules whose R the code uses: each gets the whole table. */
    static Set<String> modulePackages() throws IOException {
        // A TreeSet keeps the names sorted and once each; besides the listed modules, any package
        // imported as import p.R; in target/src-all joins, except android, whose R is the
        // framework's, so copySources must have run, and each call walks the whole tree again.
        Set<String> pkgs = new TreeSet<>(List.of(APP_PACKAGE, "com.dortaza.androidbasic", "com.dortaza.net",
                "com.example.playlive", "cn.brimetec.chat.kit", "com.ixrelin.map", "com.ixrelin.matchhelper",
                "com.ixvaren.realtimelive", "com.bravedex.ixvaren", "com.permanent.keepalive",
                "com.baidu.idl.face.example", "com.hjq.widget", "com.ixletec.cnhtc.verification"));
        Pattern imp = Pattern.compile("^import ([a-z][\\w.]*)\\.R\\s*;?\\s*$", Pattern.MULTILINE);
        try (Stream<Path> s = Files.walk(target.resolve("src-all"))) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Matcher m = imp.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) if (!m.group(1).equals("android")) pkgs.add(m.group(1));
            }
        }
        return pkgs;
    }

    static String addNavigationClass(String r, Map<String, String> symbols) throws IOException {
        Path nav = base.resolve("src/main/res/navigation");
        if (!Files.isDirectory(nav)) return r;
        StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
        try (Stream<Path> s = Files.list(nav)) {
            for (Path f : s.sorted().toList()) {
                String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
                String line = symbols.get("xml " + name);
                if (line != null) sb.append("        public static final int ").append(name).append(" = ").append(line.split(" ", 4)[3]).append(";\n");
            }
        }
        sb.append("    }\n");
        // The class is inserted just before the last closing brace, which makes it a nested class
        // of R.
        int end = r.lastIndexOf('}');
        return r.substring(0, end) + sb + "}\n";
    }

    static String libraryR(String pkg, Path rTxt, Map<String, String> app) throws IOException {
        // A TreeMap emits the resource-type classes in name order.
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] t = line.split(" ", 4);
            if (t.length < 4) continue;
            // The library's R.txt decides which names appear, but each value comes from the app's
            // linked table, so library code reads the ids aapt wrote into the resource apk; a name
            // the app table lacks is dropped.
            String own = app.get(t[1] + " " + t[2]);
            // android:lStar (API 31) is dropped from the linked styleables: such an index reads the library's own lStar
            if (own == null && t[2].endsWith("_android_lStar")) own = app.get(t[1] + " " + t[2].replace("_android_lStar", "_lStar"));
            if (own == null) continue;
            String value = own.split(" ", 4)[3];
            // A styleable line has type int[] and a value such as { a, b }, which is still a valid
            // Java array initializer in a declaration.
            String decl = t[0].equals("int[]") ? "int[] " + t[2] + " = " + value : "int " + t[2] + " = " + value;
            classes.computeIfAbsent(t[1], k -> new StringBuilder())
                    .append("        public static final ").append(decl).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        classes.forEach((type, body) -> sb.append("    public static final class ").append(type).append(" {\n").append(body).append("    }\n"));
        return sb.append("}\n").toString();
    }

    static void compile(List<Path> sources, Path out) throws IOException {
        Files.createDirectories(out);
        // getSystemJavaCompiler gives null when run on a JRE, so this step needs a JDK.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> opts = List.of("-d", out.toString(), "-nowarn", "-encoding", "UTF-8", "--release", "17");
        List<String> all = new ArrayList<>(opts);
        for (Path s : sources) all.add(s.toString());
        if (javac.run(null, null, null, all.toArray(new String[0])) != 0) throw new IllegalStateException("R compile failed");
    }

    static String manifestPackage(Path manifest) throws IOException {
        // No manifest, or no package attribute, gives null, and the AAR then gets no R of its own.
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void copyAll(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Matches folders with an API qualifier from v30 to v99, e.g. values-v31 or drawable-v30 but
     * not values-v29; copyRes skips such folders entirely.
     */
    static final Pattern NEW_API_DIR = Pattern.compile(".*-v(3[0-9]|[4-9][0-9])\\b.*");

    /** Copies a res folder, rewriting the aapt2-era syntax that Debian's aapt v1 rejects. */
    static void copyRes(Path from, Path to, boolean app) throws IOException {
        // A missing folder still yields an empty one, so the -S handed to aapt exists.
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        // <macro name="m">value</macro> definitions are inlined where @macro/m is used
        Map<String, String> macros = new HashMap<>();
        // Macros are gathered from every values folder in a first pass, because a use can sit in
        // any file; a name defined twice keeps the value read last.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(f -> Files.isRegularFile(f) && f.getParent().getFileName().toString().startsWith("values")).toList()) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2));
            }
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                String dir = f.getParent().getFileName().toString();
                if (NEW_API_DIR.matcher(dir).matches()) continue;
                // Navigation folders become xml folders with their qualifiers kept
                // (navigation-land becomes xml-land), matching the @xml/ rewrite below.
                if (dir.startsWith("navigation")) dir = dir.replaceFirst("^navigation", "xml");
                Path out = to.resolve(dir).resolve(f.getFileName().toString());
                Files.createDirectories(out.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                // Each ="@id/ reference becomes @+id/, so an id that is only referenced is still
                // created.
                x = x.replaceAll("=\"@id/", "=\"@+id/").replace("@navigation/", "@xml/");
                x = x.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                // Only library XML is jetified, using the dotted form of each name: a layout tag
                // android.support.v7.widget.RecyclerView becomes
                // androidx.recyclerview.widget.RecyclerView.
                if (!app && x.contains("android.support."))
                    for (String[] m : JETIFIER) x = x.replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
                if (dir.startsWith("values")) x = rewriteValues(x);
                if (x.contains("@macro/")) {
                    Matcher mu = Pattern.compile("@macro/([\\w.]+)").matcher(x);
                    // An unknown macro is left as written; quoteReplacement keeps dollar signs and
                    // backslashes in a value literal.
                    x = mu.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
                }
                Files.writeString(out, x, StandardCharsets.UTF_8);
            }
        }
    }

    static String rewriteValues(String x) {
        // Bare id declarations, self-closing or empty, take the item form: <id name="x"/> becomes
        // <item type="id" name="x"/>.
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<item name=\"android:lStar\"[^>]*>[^<]*</item>", "");
        x = x.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        // A percentage dimen such as 50% is rewritten as an item in fraction format.
        x = x.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // Macro definitions are removed here; copyRes has already read them for inlining.
        x = x.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // an attr listed twice in one declare-styleable is kept once; a re-declared android: attr loses its format
        Matcher ds = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (ds.find()) {
            String block = ds.group();
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(a.group(1));
                // An attr tag without a name is left unchanged, since the text between
                // replacements is copied through.
                if (!nm.find()) continue;
                String name = nm.group(1);
                // seen is kept per styleable block, so the same attr in two styleables stays in
                // both; within one block a second <attr name="a"/> is removed, and <attr
                // name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                String rep = !seen.add(name) ? "" : name.startsWith("android:") ? "<attr name=\"" + name + "\"/>" : a.group();
                a.appendReplacement(b, Matcher.quoteReplacement(rep));
            }
            a.appendTail(b);
            ds.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        ds.appendTail(sb);
        return sb.toString();
    }

    static void writeTestConfig() throws IOException {
        // The file goes into test-classes under com/android/tools, the class-path location
        // Robolectric reads it from, and its paths are absolute because base is.
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        // Only the app's copied res is named as merged resources; library resources reach
        // Robolectric through resources.ap_, which aapt linked from every -S folder.
        Files.writeString(out, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_resources=" + target.resolve("res/app"),
                "android_merged_assets=" + target.resolve("assets"),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=" + APP_PACKAGE) + "\n");
    }
}
