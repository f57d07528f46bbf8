#!/usr/bin/env python3
# Build step (run by Maven in generate-sources): puts the classes of the AARs in target/aar on the
# classpath (target/classes), links their res with the app's through Debian's aapt into R and
# target/app.ap_, and writes the test_config.properties through which Robolectric finds them.
import glob, os, re, shutil, subprocess, zipfile

T, APP = "target", "com.building.craft.everyday.loki.fun.cliffs.builder"
L_STAR = 0x01010647
shutil.rmtree(T + "/aar-res", ignore_errors=True)
os.makedirs(T + "/r", exist_ok=True)
args, packages = [], []
for aar in sorted(glob.glob(T + "/aar/*.aar")):
    out = T + "/aar-res/" + os.path.basename(aar)[:-4]
    zipfile.ZipFile(aar).extractall(out)
    for jar in [out + "/classes.jar"] + glob.glob(out + "/libs/*.jar"):
        if os.path.exists(jar):
            zipfile.ZipFile(jar).extractall(T + "/classes")
    if not os.path.isdir(out + "/res"):
        continue
    # This aapt reads <id name> only as <item type="id">, and knows no android:lStar (put back below).
    for values in glob.glob(out + "/res/values*/*.xml"):
        with open(values) as f:
            text = f.read()
        text = text.replace("<id name=", '<item type="id" name=').replace('<attr name="android:lStar"/>', "")
        with open(values, "w") as f:
            f.write(text)
    args += ["-S", out + "/res"]
    with open(out + "/AndroidManifest.xml") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--extra-packages", ":".join(packages),
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", *args, "-A", "src/main/assets",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", T + "/r", "-F", T + "/app.ap_"],
               check=True)


for r in glob.glob(T + "/r/**/R.java", recursive=True):
    with open(r) as f:
        text = f.read()
    array = re.search(r"ColorStateListItem = \{([^}]*)\};\n", text)
    ids = [int(i, 16) for i in re.findall(r"0x[0-9a-f]+", array.group(1))]
    at = sum(1 for i in ids if i < L_STAR)
    ids.insert(at, L_STAR)
    text = re.sub(r"(ColorStateListItem_\w+ = )(\d+)", lambda m: m.group(1) + str(int(m.group(2)) + (int(m.group(2)) >= at)), text)
    text = text.replace(array.group(0), "ColorStateListItem = {\n            " + ", ".join("0x%08x" % i for i in ids)
                        + "\n        };\n        public static final int ColorStateListItem_android_lStar = %d;\n" % at)
    with open(r, "w") as f:
        f.write(text)
os.makedirs(T + "/classes/com/android/tools", exist_ok=True)
with open(T + "/classes/com/android/tools/test_config.properties", "w") as f:
    f.write("android_resource_apk=%s/%s/app.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n"
            "android_merged_assets=%s/src/main/assets\nandroid_custom_package=%s\n" % (os.getcwd(), T, os.getcwd(), os.getcwd(), APP))
