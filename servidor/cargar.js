// Carga servidor/datos en el Parse Server local: cada fila solo si aun no esta (se puede repetir).
const fs = require('fs');
const path = require('path');

const URL_PARSE = 'http://localhost:1337/parse';
const cabeceras = {
  'X-Parse-Application-Id': process.env.PARSE_APP_ID,
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY,
};

async function pide(metodo, ruta, cuerpo, tipo = 'application/json') {
  const respuesta = await fetch(URL_PARSE + ruta, {
    method: metodo,
    headers: { ...cabeceras, 'Content-Type': tipo },
    body: tipo === 'application/json' && cuerpo ? JSON.stringify(cuerpo) : cuerpo,
  });
  if (!respuesta.ok) throw new Error(metodo + ' ' + ruta + ': ' + (await respuesta.text()));
  return respuesta.json();
}

function leeDatos(nombre) {
  return JSON.parse(fs.readFileSync(path.join(__dirname, 'datos', nombre), 'utf8'));
}

async function yaEsta(tabla, campo, valor) {
  const where = encodeURIComponent(JSON.stringify({ [campo]: valor }));
  return (await pide('GET', `/classes/${tabla}?limit=0&count=1&where=${where}`)).count > 0;
}

async function main() {
  let nuevas = 0;
  for (const sitio of leeDatos('appSitios.json')) {
    if (await yaEsta('appSitios', 'idSitio', sitio.idSitio)) continue;
    await pide('POST', '/classes/appSitios', sitio);
    nuevas++;
  }
  const foto = fs.readFileSync(path.join(__dirname, 'datos', 'foto.png'));
  for (const info of leeDatos('appMasInfo.json')) {
    if (await yaEsta('appMasInfo', 'idMasInfo', info.idMasInfo)) continue;
    const fichero = await pide('POST', `/files/foto${info.idMasInfo}.png`, foto, 'image/png');
    info.Foto = { __type: 'File', name: fichero.name };
    await pide('POST', '/classes/appMasInfo', info);
    nuevas++;
  }
  console.log('Datos cargados: ' + nuevas + ' filas nuevas');
}

main().catch((e) => {
  console.error(e.message);
  process.exit(1);
});
