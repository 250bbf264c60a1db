package tj.somon.somontj.presentation.common
