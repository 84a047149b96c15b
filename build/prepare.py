#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase generate-sources), from the project root.

1. Stages the sources that the build compiles: build/sources/*.txt list globs relative to
   src/main/java (a line `!glob` leaves files out; `#` starts a comment); the chosen files are
   linked into target/staged-sources, which is the POM's sourceDirectory (`-Dsrcset=all`: every
   file of src/main/java, to list what still fails).
2. Unpacks each AAR that Maven copied to target/aars: classes.jar and libs/*.jar into
   target/classes, res/ into target/aar-res.
3. Mends, on those copies, what Debian's aapt (v1, framework API 29) refuses in current AARs.
4. Runs aapt over the app's manifest, res/ and assets/ with every AAR's res/: it writes the R
   classes (the app's, the other R packages the code imports, each library's), compiled here with
   javac, and the resources file that Robolectric loads through
   com/android/tools/test_config.properties.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
SRC = os.path.join(ROOT, "src/main/java")
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "co.miteno.miteno"
# R packages that the first commit's code imports besides the app's own
EXTRA_R = ["resources", "app", "app.di2", "app.resources", "app.resources2", "app.favourites",
           "app.locations", "app.permissions", "app.welcome", "settings", "tagging"]


def stage_sources(everything):
    rules = ["**"] if everything else []
    for name in [] if everything else sorted(glob.glob(os.path.join(ROOT, "build/sources/*.txt"))):
        for line in open(name, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                rules.append(line)
    files = []
    for dirpath, _, names in os.walk(SRC):
        for n in names:
            files.append(os.path.relpath(os.path.join(dirpath, n), SRC))
    chosen = set()
    for rule in rules:
        neg = rule.startswith("!")
        pat = rule[1:] if neg else rule
        if pat.endswith("/**"):
            hit = {f for f in files if f.startswith(pat[:-2])}
        else:
            hit = {f for f in files if fnmatch.fnmatchcase(f, pat)}
        chosen = chosen - hit if neg else chosen | hit
    out = os.path.join(T, "staged-sources")
    shutil.rmtree(out, ignore_errors=True)
    for f in sorted(chosen):
        dst = os.path.join(out, f)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(SRC, f), dst)
    print(f"prepare: {len(chosen)} source files staged")


def drop_stale_aars(aar_dir):
    """An AAR that the POM no longer lists leaves its classes behind: start the classes afresh."""
    pom = open(os.path.join(ROOT, "pom.xml"), encoding="utf-8").read()
    wanted = {f"{g}.{a}-{v}.aar" for g, a, v in re.findall(
        r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar", pom)}
    stale = [f for f in os.listdir(aar_dir) if f.endswith(".aar") and f not in wanted] \
        if os.path.isdir(aar_dir) else []
    if stale:
        for f in stale:
            os.remove(os.path.join(aar_dir, f))
        for d in ("classes", "aar-res"):
            shutil.rmtree(os.path.join(T, d), ignore_errors=True)
        print(f"prepare: dropped {len(stale)} AARs that the POM no longer lists")


def unpack_aars():
    """Returns [(package, res dir)] of the AARs that hold resources."""
    aar_dir, res_root = os.path.join(T, "aars"), os.path.join(T, "aar-res")
    drop_stale_aars(aar_dir)
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(res_root, name)
        stamp = os.path.join(dest, ".unpacked")
        classes = os.path.join(T, "classes")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar) \
                or not os.path.isdir(classes):
            shutil.rmtree(dest, ignore_errors=True)
            os.makedirs(dest)
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry == "AndroidManifest.xml" or entry.startswith("res/"):
                        z.extract(entry, dest)
                    elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        unzip_classes(z.read(entry), classes)
            if os.path.isdir(os.path.join(dest, "res")):
                mend_res(os.path.join(dest, "res"))
            open(stamp, "w").close()
        manifest = os.path.join(dest, "AndroidManifest.xml")
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res) and os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                libs.append((m.group(1), res))
    return libs


def unzip_classes(data, classes):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.startswith("META-INF/MANIFEST") or entry.endswith(".SF") \
                    or entry.endswith(".RSA"):
                continue
            jar.extract(entry, classes)


QUALIFIER_API = re.compile(r"-v(\d+)$")


def mend_res(res):
    """What aapt v1 refuses in current AARs (see ../shared/notes/aapt.md), mended on the copy."""
    for d in os.listdir(res):
        m = QUALIFIER_API.search(d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for d in os.listdir(res):
        for f in glob.glob(os.path.join(res, d, "*.xml")):
            text = open(f, encoding="utf-8").read()
            new = text
            if d.startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
                new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
                new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            else:
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                open(f, "w", encoding="utf-8").write(new)


def mend_macros(libs):
    """aapt has no <macro>: each @macro/NAME takes the macro's value."""
    macros = {}
    pat = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
    for _, res in libs:
        for f in glob.glob(os.path.join(res, "values*/*.xml")):
            text = open(f, encoding="utf-8").read()
            if "<macro" in text:
                for m in pat.finditer(text):
                    macros[m.group(1)] = m.group(2)
                open(f, "w", encoding="utf-8").write(pat.sub("", text))
    if not macros:
        return
    for _, res in libs:
        for f in glob.glob(os.path.join(res, "*/*.xml")):
            text = open(f, encoding="utf-8").read()
            if "@macro/" in text:
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
                open(f, "w", encoding="utf-8").write(text)


def newest(paths):
    t = 0
    for p in paths:
        for dirpath, _, names in os.walk(p):
            for n in names:
                t = max(t, os.path.getmtime(os.path.join(dirpath, n)))
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
    return t


def run_aapt(libs):
    gen = os.path.join(T, "generated-sources/r")
    apk = os.path.join(T, "resources.ap_")
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    app_res = os.path.join(ROOT, "src/main/res")
    assets = os.path.join(ROOT, "src/main/assets")
    inputs = [manifest, app_res, assets, os.path.join(ROOT, "build/prepare.py")] + [r for _, r in libs]
    if os.path.exists(apk) and os.path.isdir(gen) and os.path.getmtime(apk) >= newest(inputs):
        print("prepare: resources up to date")
    else:
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        packages = sorted({p for p, _ in libs} | set(EXTRA_R))
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
               "-I", FRAMEWORK, "-F", apk, "--extra-packages", ":".join(packages), "-S", app_res]
        for _, res in libs:
            cmd += ["-S", res]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            if os.path.exists(apk):
                os.remove(apk)
            sys.exit("prepare: aapt failed")
        print(f"prepare: aapt wrote R for {len(packages) + 1} packages")
    # The R classes are large: javac compiles them once here, so that kotlinc reads classes.
    marker = os.path.join(T, "classes", APP_PACKAGE.replace(".", "/"), "R.class")
    if not os.path.exists(marker) or os.path.getmtime(marker) < os.path.getmtime(apk):
        sources = [os.path.join(d, n) for d, _, ns in os.walk(gen) for n in ns if n.endswith(".java")]
        with open(os.path.join(T, "r-sources.txt"), "w") as f:
            f.write("\n".join(sources))
        subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", os.path.join(T, "classes"),
                        "@" + os.path.join(T, "r-sources.txt")], check=True)
        print(f"prepare: compiled {len(sources)} R classes")
    cfg = os.path.join(T, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                f"android_merged_assets={assets}\nandroid_custom_package={APP_PACKAGE}\n")


def clear_stale_output():
    """target/classes holds the AARs' classes and the R classes (the baseline) beside the project's
    own output. A class whose source has left the list must not outlive it, so every run starts
    from the baseline and the compilers write the rest afresh."""
    classes, baseline = os.path.join(T, "classes"), os.path.join(T, "classes-baseline.txt")
    shutil.rmtree(os.path.join(T, "test-classes"), ignore_errors=True)
    if not os.path.exists(baseline):
        shutil.rmtree(classes, ignore_errors=True)
        for stamp in glob.glob(os.path.join(T, "aar-res/*/.unpacked")):
            os.remove(stamp)
        if os.path.exists(os.path.join(T, "resources.ap_")):
            os.remove(os.path.join(T, "resources.ap_"))
        return
    keep = set(open(baseline).read().split("\n"))
    for d, _, names in os.walk(classes):
        for n in names:
            f = os.path.join(d, n)
            if os.path.relpath(f, classes) not in keep:
                os.remove(f)
    shutil.rmtree(os.path.join(T, "maven-status"), ignore_errors=True)


def write_baseline():
    classes = os.path.join(T, "classes")
    files = [os.path.relpath(os.path.join(d, n), classes) for d, _, ns in os.walk(classes) for n in ns]
    with open(os.path.join(T, "classes-baseline.txt"), "w") as f:
        f.write("\n".join(files))


def main():
    # `mvn compile -Dsrcset=all` stages the whole tree, to see what still fails
    stage_sources(len(sys.argv) > 1 and sys.argv[1] == "all")
    clear_stale_output()
    libs = unpack_aars()
    mend_macros(libs)
    run_aapt(libs)
    write_baseline()


if __name__ == "__main__":
    main()
