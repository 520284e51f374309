#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class paths,
# rewrites a copy of their res/ for Debian's aapt 1, and compiles the app's res/ and assets/
# into R classes (target/generated-sources/r) and the resources package target/app.ap_.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars; work=$target/aar-unpacked; log=$target/aapt.log
# R ids are constants inlined into the classes that use them: compile everything afresh.
rm -rf "$work" "$target/generated-sources/r" "$target/classes" "$target/test-classes"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

packages="ke.core:com.github.mikephil.charting"
res_args=(-S "$base/src/main/res")
for scope in main test; do
  [ -d "$aars/$scope" ] || continue
  classes=$target/classes; [ "$scope" = test ] && classes=$target/test-classes
  for aar in "$aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar); dir=$work/$scope/$name
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"; done
    [ "$scope" = main ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt 1 rejects three things in these libraries' res: rewrite them in the copy.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
    fi
  done
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/app.ap_" > "$log" 2>&1; then
  cat "$log" >&2; exit 1
fi
