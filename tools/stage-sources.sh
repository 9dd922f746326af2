#!/usr/bin/env bash
# Staged build: copy the first commit's sources (src/main/java) and stubs/ (less
# stubs/server, which only tests compile) into one directory, leaving out every
# file that build-excludes.txt names (one path per line from the root; '#' starts
# a comment).  kotlin-maven-plugin has no excludes, hence the copy.
#   stage-sources.sh ROOT OUT
set -euo pipefail
root=$1 out=$2
rm -rf "$out"; mkdir -p "$out"
cp -r "$root/src/main/java/." "$out/"
[ -d "$root/stubs" ] && (cd "$root/stubs" && find . -type f \( -name '*.java' -o -name '*.kt' \) \
  ! -path './server/*' -exec cp --parents {} "$out/" \;)
n=0
if [ -f "$root/build-excludes.txt" ]; then
  while IFS= read -r line; do
    f=${line%%#*}; f=$(echo "$f" | xargs)
    [ -n "$f" ] || continue
    rel=${f#src/main/java/}; rel=${rel#stubs/}
    rm -f "$out/$rel" && n=$((n+1))
  done < "$root/build-excludes.txt"
fi
echo "stage-sources: $(find "$out" -type f | wc -l) files staged, $n left out by build-excludes.txt"
