#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, makes R.java with
# Debian's aapt and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-res" "$t/generated-sources/r"

unpack() { # unpack AAR INTO: its classes.jar and libs/*.jar into the class folder INTO
    local tmp
    tmp=$(mktemp -d)
    unzip -qq "$1" -d "$tmp"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        # exit 11: the jar has no META-INF to leave out
        [ -f "$jar" ] && { unzip -qqo "$jar" -x 'META-INF/*' -d "$2" 2> /dev/null || [ $? -eq 11 ]; }
    done
    rm -rf "$tmp"
}

res=(-S src/main/res)
packages=()
for aar in "$t"/aars/*.aar; do
    unpack "$aar" "$t/classes"
    name=$(basename "$aar" .aar)
    if unzip -l "$aar" 'res/*' > /dev/null 2>&1; then
        unzip -qo "$aar" 'res/*' -d "$t/aar-res/$name"
        # aapt 1 reads none of these aapt2 forms
        find "$t/aar-res/$name/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        find "$t/aar-res/$name/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res+=(-S "$t/aar-res/$name/res")
    fi
    if unzip -l "$aar" R.txt > /dev/null 2>&1; then
        packages+=("$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2)")
    fi
done
for aar in "$t"/test-aars/*.aar; do # the AARs that only the tests bring
    [ -f "$t/aars/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.miterix.boishnabpadabali
EOF
