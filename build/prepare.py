#!/usr/bin/env python3
"""Android side of the Maven build (run at generate-sources).

1. Unpacks the AARs that copy-dependencies put in target/aars: their classes.jar and libs/*.jar into
   target/classes, their res (rewritten for Debian's aapt 1) into target/aar-res.
2. Runs aapt against Debian's framework-res.apk: R.java for the app and every AAR package, and the
   resource package that Robolectric loads through com/android/tools/test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Framework attributes newer than Debian's framework-res.apk (API 29); resources naming them are dropped.
NEWER_ATTRS = ["lStar"]


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    for attr in NEWER_ATTRS:
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, "", text)
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, "", text)
        text = re.sub(r'\s*android:%s="[^"]*"' % attr, "", text)
    # re-declared android: attrs in declare-styleable may not carry a format
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def unpack_aars():
    aars = os.path.join(TARGET, "aars")
    out_res = os.path.join(TARGET, "aar-res")
    classes = os.path.join(TARGET, "classes")
    stamp = os.path.join(out_res, ".stamp")
    names = sorted(f for f in os.listdir(aars) if f.endswith(".aar")) if os.path.isdir(aars) else []
    packages, res_dirs = [], []
    key = "\n".join(names)
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key
                 and os.path.isfile(os.path.join(classes, ".aar-classes")))
    if fresh:
        shutil.rmtree(out_res, ignore_errors=True)
    os.makedirs(out_res, exist_ok=True)
    macros = {}
    for name in names:
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            for entry in z.namelist():
                if entry.startswith("res/values") and entry.endswith(".xml"):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(entry).decode("utf-8")):
                        macros[m.group(1)] = m.group(2)
    for name in names:
        folder = os.path.join(out_res, name[:-4])
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            has_res = any(e.startswith("res/") and not e.endswith("/") for e in z.namelist())
            if has_res:
                res_dirs.append(os.path.join(folder, "res"))
            if not fresh:
                continue
            for entry in z.namelist():
                if entry.endswith("/"):
                    continue
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    import io
                    with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                        for c in jar.namelist():
                            if c.endswith(".class") and not c.startswith("META-INF/"):
                                jar.extract(c, classes)
                elif entry.startswith("res/"):
                    parts = entry.split("/")
                    m = re.search(r"-v(\d+)", parts[1])
                    if m and int(m.group(1)) > 29:
                        continue
                    dest = os.path.join(folder, entry)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith(".xml"):
                        text = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], data.decode("utf-8"))
                        if parts[1].startswith("values"):
                            text = rewrite_values(text)
                        else:
                            for attr in NEWER_ATTRS:
                                text = re.sub(r'\s*android:%s="[^"]*"' % attr, "", text)
                            if parts[1].startswith("layout"):
                                text = re.sub(r'"@id/', '"@+id/', text)
                        data = text.encode("utf-8")
                    with open(dest, "wb") as f:
                        f.write(data)
    if fresh:
        os.makedirs(classes, exist_ok=True)
        open(os.path.join(classes, ".aar-classes"), "w").close()
        with open(stamp, "w") as f:
            f.write(key)
    return sorted(set(packages)), res_dirs


def run_aapt(packages, res_dirs):
    gen = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK, "-F", apk]
    app_res = os.path.join(BASE, "src/main/res")
    for d in [app_res] + res_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = [p for p in packages if p != "cz.ralrara.app"]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("aapt failed")
    # Code reads R.styleable.X_android_lStar: alias it to the index of the library's own lStar attribute.
    for root, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(root, name)
            text = open(path).read()
            for attr in NEWER_ATTRS:
                text = re.sub(r"( +public static final int (\w+)_%s = (\d+);)" % attr,
                              r"\1\n        public static final int \2_android_%s = \3;" % attr, text)
            with open(path, "w") as f:
                f.write(text)
    config = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=cz.ralrara.app\n")


if __name__ == "__main__":
    run_aapt(*unpack_aars())
