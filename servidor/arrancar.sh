#!/usr/bin/env bash
# Arranca el backend de la app en esta maquina: PostgreSQL (cluster de Debian) y
# Parse Server en http://localhost:1337/parse/, y carga servidor/datos una sola vez.
# Deja el pid de Parse Server en servidor/parse.pid.
set -euo pipefail
cd "$(dirname "$0")"

export PARSE_APP_ID=YOUR_PARSE_APPLICATION_ID
export PARSE_MASTER_KEY=atunesMasterKeyLocal

[ -d node_modules ] || npm ci --no-audit --no-fund

# PostgreSQL (el cluster de Debian: 15 en Debian 12), con el usuario y la base de datos de Parse
read -r PG_VERSION PG_CLUSTER PG_PUERTO PG_ESTADO _ < <(pg_lsclusters -h | head -1)
[ "$PG_ESTADO" = online ] || pg_ctlcluster "$PG_VERSION" "$PG_CLUSTER" start
BD=postgres://atunes:atunes@localhost:$PG_PUERTO/atunes
runuser -u postgres -- psql -qc "DO \$\$ BEGIN
  IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'atunes') THEN CREATE ROLE atunes LOGIN PASSWORD 'atunes'; END IF;
END \$\$;"
runuser -u postgres -- psql -tAc "SELECT 1 FROM pg_database WHERE datname = 'atunes'" | grep -q 1 \
  || runuser -u postgres -- createdb -O atunes atunes

# Parse Server, si no esta ya respondiendo. Guarda las fotos (files/) junto a la base de datos,
# fuera del arbol de trabajo, para que las dos sigan juntas en esta maquina.
if ! curl -sf http://localhost:1337/parse/health > /dev/null; then
  mkdir -p /var/lib/lacostadelosatunes
  (cd /var/lib/lacostadelosatunes && exec nohup "$OLDPWD/node_modules/.bin/parse-server" --appId "$PARSE_APP_ID" --clientKey YOUR_PARSE_CLIENT_KEY \
    --masterKey "$PARSE_MASTER_KEY" --databaseURI "$BD" --filesAdapter @parse/fs-files-adapter \
    --port 1337 --mountPath /parse) > parse.log 2>&1 &
  echo $! > parse.pid
  for i in $(seq 60); do
    curl -sf http://localhost:1337/parse/health > /dev/null && break
    sleep 1
  done
  curl -sf http://localhost:1337/parse/health > /dev/null || { cat parse.log; exit 1; }
fi
echo "Parse Server en http://localhost:1337/parse/"

node cargar.js
