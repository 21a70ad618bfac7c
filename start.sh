#!/usr/bin/env bash
# Starts the app under Robolectric, its host here, with the template API stand-in of stubs/
# behind it, and prints what the screen shows once it settles (start/app/StartApp.java).
#   ./start.sh                                  MainActivity
#   ./start.sh MyVideosActivity a.mp4 b.mp4     my videos, those files placed in the app's folder
#   ./start.sh PlayMyVideoActivity a.mp4        one of my videos playing
#   CATALOGUE=other.json ./start.sh             the stand-in answers from another catalogue
set -euo pipefail
cd "$(dirname "$0")"
activity=${1:-MainActivity}
shift || true
files=()
for file in "$@"; do
    files+=("$(realpath "$file")")
done
catalogue=$(realpath "${CATALOGUE:-stubs/catalogue/catalogue.json}")
exec mvn -q -B -Dstyle.color=never test -Dtest=StartApp \
    -Dstart.activity="$activity" -Dstart.files="$(IFS=:; echo "${files[*]}")" -Dstart.catalogue="$catalogue"
