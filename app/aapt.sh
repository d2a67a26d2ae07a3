#!/bin/sh
# aapt.sh MANIFEST APP_RES LIB_AAR_DIR R_OUT_DIR RES_APK FRAMEWORK_RES
# App res first (wins on conflicts), then every library aar's res/ as an auto-added overlay;
# an R class is made for the app package and for each library package (from its manifest).
set -eu
manifest=$1; appres=$2; libs=$3; rdir=$4; apk=$5; framework=$6
set -- -S "$appres"
pkgs=""
for d in "$libs"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then set -- "$@" -S "$d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
done
rm -rf "$rdir"; mkdir -p "$rdir"
exec aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" \
  -M "$manifest" "$@" -I "$framework" -J "$rdir" -F "$apk"
