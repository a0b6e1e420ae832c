#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that Maven copied to
# target/aar, links the app's and the libraries' resources with Debian's aapt (v1) into
# target/resources.ap_, writes one R class per library package with the final ids, and tells
# Robolectric where the resources are. The app's own R class is committed, so aapt's is not used.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar-res" "$T/aapt-gen" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/tmp" "$T/aar-res" "$T/aapt-gen" "$T/generated-sources/r"

res_args=()
for aar in "$T"/aar/main/*.aar; do
    dir="$T/aar-res/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # Libraries sharing a package share one R class.
    [ -f "$dir/R.txt" ] && cat "$dir/R.txt" >> "$T/aar-res/R-$pkg.txt"
    if [ -d "$dir/res" ]; then
        # What aapt v1 does not take as the newer AARs write it.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res_args+=(-S "$dir/res")
    fi
done

for aar in "$T"/aar/test/*.aar; do
    unzip -p "$aar" classes.jar > "$T/tmp/classes.jar"
    unzip -qo "$T/tmp/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done

aapt package -f --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_args[@]}" \
    -F "$T/resources.ap_" -J "$T/aapt-gen" --output-text-symbols "$T"

# One R class per library package, with its own symbols at the ids aapt gave them.
for symbols in "$T"/aar-res/R-*.txt; do
    pkg=$(basename "$symbols" .txt)
    pkg=${pkg#R-}
    out="$T/generated-sources/r/${pkg//.//}"
    mkdir -p "$out"
    awk -v pkg="$pkg" '
        NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); final[$2 " " $3] = v; next }
        ($2 " " $3) in final && !seen[$2 " " $3]++ {
            types[$2] = 1
            body[$2] = body[$2] "        public static final " $1 " " $3 " = " final[$2 " " $3] ";\n"
        }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (t in types) printf "    public static final class %s {\n%s    }\n", t, body[t]
            print "}"
        }' "$T/R.txt" "$symbols" > "$out/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.padhloyaar
EOF
