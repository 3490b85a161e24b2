#!/usr/bin/env bash
# Compiles the whole tree, the files of build/left-out.txt included, and prints the errors by
# file. Where the Kotlin sources fail, the Java sources are compiled once more on their own, so
# that the errors of both show. A file list to leave out may be given instead (default: none).
set -u
cd "$(dirname "$0")/.."
mkdir -p target
list=${1:-target/none.txt}
if [ "$list" = target/none.txt ]; then : > target/none.txt; fi
case $list in /*) ;; *) list=$PWD/$list ;; esac
run() { mvn -q compile -Dleft.out="$list" -Djavac.failOnError=false "$@" 2>&1; }
out=$(run)
if grep -q '\.kt:[0-9]*:[0-9]* ' <<<"$out"; then out+=$'\n'$(run -Dkotlin.phase=none); fi
sed -E 's/\x1b\[[0-9;]*m//g' <<<"$out" | awk '
  match($0, /^\[ERROR\] file:\/\/.*\/target\/app-src\/[^ ]+\.kt:[0-9]+:[0-9]+ /) {
    split(substr($0, 1, RLENGTH - 1), at, "/target/app-src/"); n = split(at[2], pos, ":")
    print pos[1] "\t" pos[2] ": " substr($0, RLENGTH + 1); next }
  match($0, /^\[ERROR\] .*\/target\/app-src\/[^ ]+\.java:\[[0-9]+,[0-9]+\] /) {
    if (pending) print pending
    split(substr($0, 1, RLENGTH - 1), at, "/target/app-src/"); split(at[2], pos, /:\[|,/)
    pending = pos[1] "\t" pos[2] ": " substr($0, RLENGTH + 1); next }
  pending && /^ *symbol:/ { sub(/^ */, " ("); pending = pending $0 ")"; print pending; pending = ""; next }
  pending && !/^ *(location|required|found|reason):/ { print pending; pending = "" }
  END { if (pending) print pending }' |
  sort -t$'\t' -k1,1 -s | awk -F'\t' '
    $1 != file { if (file) print ""; file = $1; print "src/main/java/" file }
    { print "    " $2 }'
