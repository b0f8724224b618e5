#!/usr/bin/env bash
# Unpacks each library .aar (classes.jar and libs/ into target/classes, res/ into its own folder), then
# runs aapt over the app's and the libraries' resources into R and target/resources.ap_.
set -e
fw=$1
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for a in $t/aars/*.aar; do
  n=$(basename $a .aar) d=$t/aar/$n
  if [ ! -d $d ]; then
    mkdir -p $d && unzip -qo $a -d $d
    case $n in monitor|espresso-idling-resource) out=$t/test-classes ;; *) out=$t/classes ;; esac
    unzip -qo $d/classes.jar -d $out -x 'META-INF/*'
    for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'; done
  fi
  case $n in monitor|espresso-idling-resource) continue ;; esac
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
extra=$(IFS=:; echo "${pkgs[*]}")
# Up to date: nothing to do. Else R goes to a folder of its own first, so that a build running beside
# this one never reads a half-written R.
if [ -f $t/resources.ap_ ] && [ -z "$(find res AndroidManifest.xml -newer $t/resources.ap_)" ]; then exit 0; fi
tmp=$(mktemp -d $t/r.XXXX)
aapt package -f -m --auto-add-overlay -J $tmp -M AndroidManifest.xml -S res "${res[@]}" \
  --extra-packages "$extra" -I "$fw" -F $tmp/resources.ap_
mv -f $tmp/resources.ap_ $t/resources.ap_
rm -rf $t/generated-sources/r && mv $tmp $t/generated-sources/r
