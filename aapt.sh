#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aars on the class paths and compiles the
# app's resources with the AARs' ones by Debian's aapt: R classes for every package, and the
# resources apk that Robolectric loads.
set -e
T=target; S=; P=android.library.core
mkdir -p $T/aar $T/generated-sources/r
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-libs
  mkdir -p $out
  for f in $T/aars/$kind/*.aar; do
    d=$T/aar/$(basename $f .aar); rm -rf $d; unzip -qo $f -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -f $j ]; then unzip -qo $j -d $out; fi
    done
    if [ $kind = main ] && [ -d $d/res ]; then S="$S -S $d/res"; fi
    if [ $kind = main ] && [ -s $d/R.txt ]; then
      P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $S \
  --extra-packages $P -J $T/generated-sources/r -F $T/resources.ap_
