package tj.somon.somontj.ui.payment.main
