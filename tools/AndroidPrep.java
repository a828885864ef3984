import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Android build step for a plain Maven (packaging jar) project, run with the JDK's single-file
 * source launcher:  java tools/AndroidPrep.java <project basedir> <project build dir>
 *
 * 1. unzips every AAR that maven-dependency-plugin copied to <build>/aar/files-main and
 *    <build>/aar/files-test into <build>/aar/main/NAME and <build>/aar/test/NAME;
 * 2. extracts each AAR's classes.jar and libs/*.jar into <build>/classes (main AARs: on the
 *    compile and test class paths) or <build>/test-classes (test-only AARs);
 * 3. runs aapt (Debian's aapt 1) over src/main/res plus every main AAR's res/ (overlays), linking
 *    against framework-res.apk, generating R.java for the app package and (--extra-packages) for
 *    every AAR package that has resources, into <build>/generated-sources/r, and packaging the
 *    compiled resources into <build>/resources.ap_ for Robolectric's binary resources;
 * 4. writes <build>/generated-test-resources/robolectric/com/android/tools/test_config.properties.
 *
 * Environment: AAPT (default "aapt"), FRAMEWORK_RES_APK (default Debian's framework-res.apk).
 */
public class AndroidPrep {
    static Path base, out;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath().normalize();
        out = Paths.get(args[1]).toAbsolutePath().normalize();
        List<Path> mainAars = unpackAll(out.resolve("aar/files-main"), out.resolve("aar/main"), out.resolve("classes"));
        unpackAll(out.resolve("aar/files-test"), out.resolve("aar/test"), out.resolve("test-classes"));
        runAapt(mainAars);
    }

    /** Unzips each *.aar of srcDir into destRoot/NAME and its jars into classesDir. Returns the unpacked dirs. */
    static List<Path> unpackAll(Path srcDir, Path destRoot, Path classesDir) throws IOException {
        List<Path> dirs = new ArrayList<>();
        if (!Files.isDirectory(srcDir)) return dirs;
        List<Path> aars;
        try (Stream<Path> s = Files.list(srcDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Files.createDirectories(classesDir);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = destRoot.resolve(name);
            Path stamp = destRoot.resolve(name + ".unpacked");
            dirs.add(dir);
            Path marker = classesDir.resolve(".aar-" + name);   // gone after 'mvn clean'
            if (Files.exists(stamp) && Files.exists(marker)
                    && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
            deleteTree(dir);
            unzip(aar, dir, null);
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path jar : s.filter(p -> {
                    String rel = dir.relativize(p).toString().replace('\\', '/');
                    return rel.equals("classes.jar") || (rel.startsWith("libs/") && rel.endsWith(".jar"));
                }).collect(Collectors.toList())) {
                    unzip(jar, classesDir, e -> !e.startsWith("META-INF/"));
                }
            }
            Files.writeString(marker, aar.toString());
            Files.writeString(stamp, aar.toString());
        }
        return dirs;
    }

    interface EntryFilter { boolean keep(String name); }

    static void unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
        Files.createDirectories(dest);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (filter != null && !filter.keep(n)) continue;
                Path target = dest.resolve(n).normalize();
                if (!target.startsWith(dest)) throw new IOException("bad zip entry " + n + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static String manifestPackage(Path manifest) throws Exception {
        var f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        return f.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
    }

    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void runAapt(List<Path> aarDirs) throws Exception {
        String aapt = System.getenv().getOrDefault("AAPT", "aapt");
        Path framework = Paths.get(System.getenv().getOrDefault("FRAMEWORK_RES_APK",
                "/usr/share/android-framework-res/framework-res.apk"));
        if (!Files.isRegularFile(framework))
            fail(framework + " is missing: apt-get update && apt-get install -y aapt android-framework-res");

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String appPkg = manifestPackage(manifest);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework.toString(), "-S", base.resolve("src/main/res").toString()));
        TreeSet<String> extra = new TreeSet<>();
        Map<String, Path> rTxtByPkg = new TreeMap<>();
        // androidx 1.0.0 AARs (brought by firebase) are the support 28.0.0 AARs renamed: same resource
        // names, and aapt 1 rejects an enum/flag attr defined twice ("already defined with incompatible
        // format"). Their res/ is left out; their R classes still get generated from the support twins.
        boolean supportLib = aarDirs.stream().anyMatch(d -> d.getFileName().toString().startsWith("com.android.support."));
        for (Path d : aarDirs) {
            Path m = d.resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(m)) continue;
            String pkg = manifestPackage(m);
            boolean res = hasFiles(d.resolve("res"));
            boolean skipRes = res && supportLib && d.getFileName().toString().startsWith("androidx.");
            if (skipRes) System.out.println("[AndroidPrep] res of " + d.getFileName() + " left out (support-library twin)");
            if (res && !skipRes) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
            Path rtxt = d.resolve("R.txt");
            boolean symbols = Files.isRegularFile(rtxt) && Files.size(rtxt) > 0;
            if (!pkg.isEmpty() && !pkg.equals(appPkg) && (res || symbols)) {
                extra.add(pkg);
                if (symbols) rTxtByPkg.put(pkg, rtxt);
            }
        }
        Path gen = out.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = out.resolve("resources.ap_");
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        System.out.println("[AndroidPrep] " + String.join(" ", cmd));
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get update && apt-get install -y aapt android-framework-res");
            return;
        }
        int rc = p.waitFor();
        if (rc != 0) fail("aapt failed with exit code " + rc);

        checkSymbols(gen, rTxtByPkg);

        // aapt also writes <package>/Manifest.java for <permission> elements; a hand-written copy in
        // src/main/java would make javac fail with "duplicate class": keep the source one.
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path g : s.filter(f -> f.getFileName().toString().equals("Manifest.java")).collect(Collectors.toList())) {
                Path src = base.resolve("src/main/java").resolve(gen.relativize(g));
                if (Files.exists(src)) {
                    Files.delete(g);
                    System.out.println("[AndroidPrep] generated " + gen.relativize(g) + " dropped: " + base.relativize(src) + " exists");
                }
            }
        }

        Path cfg = out.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by tools/AndroidPrep.java"); }
        System.out.println("[AndroidPrep] R for " + appPkg + " + " + extra.size() + " AAR packages; " + apk + "; " + cfg);
    }

    /** Warns about R.txt symbols of an AAR that its generated R class lacks (code using them would fail). */
    static void checkSymbols(Path gen, Map<String, Path> rTxtByPkg) throws IOException {
        for (Map.Entry<String, Path> e : rTxtByPkg.entrySet()) {
            Path rJava = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            if (!Files.isRegularFile(rJava)) { System.out.println("[AndroidPrep] WARNING: no R.java for " + e.getKey()); continue; }
            Set<String> have = new HashSet<>();
            String cls = null;
            for (String line : Files.readAllLines(rJava)) {
                var mc = java.util.regex.Pattern.compile("public static final class (\\w+)").matcher(line);
                if (mc.find()) { cls = mc.group(1); continue; }
                var mf = java.util.regex.Pattern.compile("public static (?:final )?int(?:\\[\\])? (\\w+)").matcher(line);
                if (mf.find() && cls != null) have.add(cls + "." + mf.group(1));
            }
            List<String> missing = new ArrayList<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] t = line.trim().split("\\s+");
                if (t.length >= 3 && !have.contains(t[1] + "." + t[2])) missing.add(t[1] + "." + t[2]);
            }
            if (!missing.isEmpty())
                System.out.println("[AndroidPrep] WARNING: R of " + e.getKey() + " lacks " + missing.size()
                        + " symbols of its R.txt, e.g. " + missing.subList(0, Math.min(5, missing.size())));
        }
    }

    static void fail(String msg) {
        System.err.println("[AndroidPrep] ERROR: " + msg);
        System.exit(1);
    }
}
