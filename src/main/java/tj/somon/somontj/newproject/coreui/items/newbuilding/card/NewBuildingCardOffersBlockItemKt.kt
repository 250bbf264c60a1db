package tj.somon.somontj.newproject.coreui.items.newbuilding.card
