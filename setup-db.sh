#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB and the GeoIP country database from Debian's
# packages, creates the database and user named in stubs/mvncore.properties and loads the
# schema. Run as root; safe to run twice.
set -euo pipefail
cd "$(dirname "$0")"

setting() { sed -n "s/^$1=//p" stubs/mvncore.properties; }

missing=""
[ -x /usr/sbin/mariadbd ] || missing="mariadb-server"
[ -f /usr/share/GeoIP/GeoIP.dat ] || missing="$missing geoip-database"
if [ -n "$missing" ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start
fi

db=$(setting db.url | sed 's|.*/||; s|?.*||')
user=$(setting db.user)
password=$(setting db.password)
mariadb -e "CREATE DATABASE IF NOT EXISTS \`$db\`;
  CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
  GRANT ALL PRIVILEGES ON \`$db\`.* TO '$user'@'localhost';"
mariadb "$db" < src/main/resources/sql/mvnad.sql
echo "database $db ready"
