#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar and target/aar-test.
# Unpacks each AAR, puts its classes on the class path, patches what Debian's aapt (Android 10)
# rejects in resources made by newer tools, and links the app's res with the libraries' res:
# R classes go to target/generated-sources/r, the resource apk that Robolectric loads to
# target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
U=$T/aar-unpacked
rm -rf "$U" "$T/generated-sources/r"
mkdir -p "$U" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# unpack ARCHIVE DIR: extracts one archive (an AAR, or a jar from one) into DIR
unpack() {
    local aar dir
    aar=$(realpath "$1")
    dir=$(realpath "$2")
    (cd "$dir" && jar xf "$aar")
}

res_dirs=()
packages=()
for aar in "$T"/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    d=$U/$name
    mkdir -p "$d"
    unpack "$aar" "$d"
    # Runtime AARs go to the main classes, test-only ones (androidx.test) to the test classes.
    if [ -f "$T/aar/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unpack "$jar" "$out"
    done
    if [ -d "$d/res" ] && [ "$out" = "$T/classes" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_dirs+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# com.wang.avi.R.string.app_name is the app's own app_name.
extra=$(printf '%s\n' "${packages[@]}" com.wang.avi | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_dirs[@]}" \
    --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
