package tj.somon.somontj.deeplink
