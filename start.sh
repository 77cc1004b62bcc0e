#!/usr/bin/env bash
# The start: serves the JSON files of DATA (stubs/data) on 127.0.0.1:PORT with the stand-in host,
# then runs the launcher activity under Robolectric, the app's host here, pointed at it. It prints
# what each page shows and saves a screenshot as target/start.png.
set -e
PORT=${PORT:-8089}
mvn -q -B test-compile
java -cp target/classes jsonhost.FileServer "$PORT" "${DATA:-stubs/data}" &
trap "kill $!" EXIT
mvn -q -B surefire:test -Dtest=Start -Dringtone.host="http://127.0.0.1:$PORT/"
