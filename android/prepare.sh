#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources. Links the sources that the build takes into target/sources/main
# (all of src/main/java less the pom's <sources.excluded> list). Unpacks the AARs Maven resolved; puts their classes into
# target/classes (compile/provided) or target/test-classes (runtime/test); patches their res/ for aapt v1;
# runs aapt (R.java for the app and --extra-packages, resources.ap_ for Robolectric); writes
# com/android/tools/test_config.properties; compiles the stub that kotlin-parcelize-compiler needs.
set -euo pipefail

: "${BUILD_DIR:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${AAR_LIST_ALL:?}" "${AAR_LIST_COMPILE:?}" "${ANDROID_ALL:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ASSETS_DIR=${ASSETS_DIR:-}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}          # app module packages that need an R too, ':'-separated
LOCAL_REPO=${LOCAL_REPO:-}
JAVA_BIN=${JAVA_BIN:-$(dirname "$(readlink -f "$(command -v javac)")")}

out=$BUILD_DIR/android
gen=$BUILD_DIR/generated-sources/r
mkdir -p "$out/aar" "$gen" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes/com/android/tools"

# The first commit's sources less the excluded ones: a tree of links that kotlinc and javac both read.
if [ -n "${POM:-}" ] && [ -n "${SRC_DIR:-}" ]; then
  mirror=$BUILD_DIR/sources/main
  rm -rf "$mirror" && mkdir -p "$mirror" && cp -rs "$SRC_DIR/." "$mirror/"
  sed -n '/<sources.excluded>/,/<\/sources.excluded>/p' "$POM" | sed -e 's/<[^>]*>//g' -e 's/^[[:space:]]*//' -e 's/[[:space:]]*$//' \
    | { grep -v '^$' || true; } > "$out/excluded.txt"
  missing=$( (cd "$SRC_DIR" && while IFS= read -r f; do [ -f "$f" ] || echo "$f"; done) < "$out/excluded.txt")
  [ -z "$missing" ] || { echo "prepare.sh: excluded but not under $SRC_DIR: $missing" >&2; exit 1; }
  (cd "$mirror" && xargs -r -d '\n' rm -f) < "$out/excluded.txt"
fi

command -v "$AAPT" >/dev/null || { echo "prepare.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "prepare.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# aapt2-only forms that Debian's aapt (v1, Android 10) rejects: <id name=>; <macro> (material >= 1.7);
# format= on android: attrs in a styleable; a fraction <dimen>; @id/x in a layout before its @+id/x.
fix_res() {
  local res=$1 sedf
  files() { grep -rl --include='*.xml' -E -e "$1" "$res" || true; }
  files '<id ' | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  files 'name="android:' | xargs -r sed -i -E '/<attr [^>]*name="android:/s# format="[^"]*"##'
  files '<dimen name="[^"]+">[-0-9.]+%p?</dimen>' \
    | xargs -r sed -i -E 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  files '="@id/' | { grep -v '/values' || true; } | xargs -r sed -i 's#="@id/#="@+id/#g'
  if [ -n "$(files '<macro name=')" ]; then
    sedf=$(mktemp)
    files '<macro name=' | xargs cat | sed -n -E \
      's%.*<macro name="([^"]+)">([^<]*)</macro>.*%s#@macro/\1([^A-Za-z0-9_.]|$)#\2\\1#g%p' > "$sedf"
    files '@macro/' | xargs -r sed -i -E -f "$sedf"
    files '<macro name=' | xargs -r sed -i '/<macro name=/d'
    rm -f "$sedf"
  fi
}

# Public framework resources of API 30..35 (ids from android-all's android.R) that the API 29 framework-res.apk
# lacks, as a second -I package; values are placeholders (Robolectric resolves the ids in SDK 35's framework).
framework_ext() {
  local fwx=$out/framework-ext types t
  rm -rf "$fwx" && mkdir -p "$fwx/res/values"
  types="attr id string dimen color array drawable integer bool"
  "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
    | sed -n -E 's/.*spec resource 0x[0-9a-f]+ android:([a-z]+)\/([^:]+):.*/\1 \2/p' | tr . _ > "$fwx/known.txt"
  for t in $types; do printf 'android.R$%s\n' "$t"; done | xargs "$JAVA_BIN/javap" -constants -cp "$ANDROID_ALL" \
    | awk '/^public final class android.R\$/ { sub(/.*\$/, ""); sub(/ .*/, ""); t = $0; next }
           /static final int .* = / { gsub(/;/, ""); print t, $5, $7 }' > "$fwx/sdk.txt"
  awk 'NR == FNR { known[$1 " " $2] = 1; next } !(($1 " " $2) in known)' "$fwx/known.txt" "$fwx/sdk.txt" \
    | awk -v vals="$fwx/res/values/values.xml" -v pub="$fwx/res/values/public.xml" '
      BEGIN { print "<resources>" > vals; print "<resources>" > pub }
      { t = $1; n = $2; id = sprintf("0x%08x", $3)
        if (t == "attr") v = (n == "lStar") ? "<attr name=\"" n "\" format=\"float\"/>" : "<attr name=\"" n "\"/>"
        else if (t == "id") v = "<item type=\"id\" name=\"" n "\"/>"
        else if (t == "string") v = "<string name=\"" n "\"></string>"
        else if (t == "dimen") v = "<dimen name=\"" n "\">0dp</dimen>"
        else if (t == "integer") v = "<integer name=\"" n "\">0</integer>"
        else if (t == "bool") v = "<bool name=\"" n "\">false</bool>"
        else if (t == "array") v = "<array name=\"" n "\"/>"
        else v = "<" t " name=\"" n "\">#00000000</" t ">"
        print "  " v > vals
        print "  <public type=\"" t "\" name=\"" n "\" id=\"" id "\"/>" > pub }
      END { print "</resources>" > vals; print "</resources>" > pub }'
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$fwx/AndroidManifest.xml"
  "$AAPT" package -f -x -M "$fwx/AndroidManifest.xml" -S "$fwx/res" -F "$fwx.apk"
}

# unzip exits 11 when nothing matched
unz() { local rc=0; unzip -qqo "$@" || rc=$?; [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ]; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

res_args=(-S "$RES_DIR")                      # first -S wins: the app, then the AARs in Maven's order
asset_args=()
[ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ] && asset_args+=(-A "$ASSETS_DIR")
pkgs=()
[ -n "$EXTRA_PACKAGES" ] && IFS=: read -r -a pkgs <<< "$EXTRA_PACKAGES"

compile_list=":$(tr -d '\n' < "$AAR_LIST_COMPILE"):"
IFS=: read -r -a aars <<< "$(tr -d '\n' < "$AAR_LIST_ALL")"
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  rel=${aar#"$LOCAL_REPO"/}
  dir=$out/aar/$(dirname "$rel" | tr / _)
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unz "$aar" -d "$dir"
    [ -d "$dir/res" ] && fix_res "$dir/res"
    touch "$dir/.unpacked"
  fi
  case $compile_list in *":$aar:"*) dest=$BUILD_DIR/classes ;; *) dest=$BUILD_DIR/test-classes ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unz "$jar" -d "$dest"
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ] && asset_args+=(-A "$dir/assets")
  [ -s "$dir/R.txt" ] && pkgs+=("$(manifest_package "$dir/AndroidManifest.xml")")
done

app_pkg=$(manifest_package "$MANIFEST")
extra=$(printf '%s\n' "${pkgs[@]}" | { grep -v -x -e "$app_pkg" -e '' || true; } | sort -u | paste -sd: -)

[ -f "$out/framework-ext.apk" ] && [ "$out/framework-ext.apk" -nt "$ANDROID_ALL" ] || framework_ext

# Two packages named 'android' make aapt print many 'ResourceType W' lines: noise, filtered.
rm -rf "$gen" && mkdir -p "$gen"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" -I "$out/framework-ext.apk" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$out/resources.ap_" 2>&1 \
  | { grep -v -e '^ResourceType W' -e '^warning: Package not found for resource #01' || true; }
# aapt's javadoc is ~80% of each R.java; without it javac and kotlinc read far less.
find "$gen" -name R.java -print0 | xargs -0 perl -0777 -pi -e 's#/\*.*?\*/##gs'

cat > "$BUILD_DIR/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
EOF

# kotlin-parcelize-compiler is built for the embeddable compiler (relocated IntelliJ classes); under the Maven
# plugin's plain compiler it needs just this type, to report its warnings and errors.
stub=$BUILD_DIR/kotlin-plugins/psi-stub
if [ ! -f "$stub/org/jetbrains/kotlin/com/intellij/psi/PsiElement.class" ]; then
  mkdir -p "$stub/src"
  echo 'package org.jetbrains.kotlin.com.intellij.psi; public interface PsiElement {}' > "$stub/src/PsiElement.java"
  "$JAVA_BIN/javac" -d "$stub" "$stub/src/PsiElement.java"
fi
echo "prepare.sh: ${#aars[@]} AARs; R classes for $app_pkg and $(tr ':' '\n' <<< "$extra" | grep -c .) more packages"
