#!/bin/bash
# Unpacks the support library's aars (classes into target/classes, res for aapt) and makes R
# and target/resources.ap_ with Debian's aapt, as Android's own build would.
set -e
FRAMEWORK_RES="$1"
OUT=target
mkdir -p "$OUT/classes" "$OUT/generated-sources/r" "$OUT/aars"
RES_ARGS=()
PACKAGES=()
for aar in "$OUT"/aars/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$OUT/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
    -I "$FRAMEWORK_RES" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" \
    --extra-packages "$EXTRA"
