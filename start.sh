#!/usr/bin/env bash
# Starts the signage server stand-in with the sample data in stubs/sample, then the app in its
# host (Robolectric) for the given seconds, printing the app's log. Usage: ./start.sh [seconds]
set -euo pipefail
cd "$(dirname "$0")"
seconds=${1:-60}
port=${SIGNAGE_PORT:-8565}
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
classpath="target/test-classes:target/classes:$(cat target/classpath.txt)"
java -cp "$classpath" signage.SignageServer "$port" stubs/sample &
server=$!
trap 'kill $server' EXIT
java -Drobolectric.usePreinstrumentedJars=false -cp "$classpath" com.meldemex.afacsign.Launcher "$seconds" "$port"
