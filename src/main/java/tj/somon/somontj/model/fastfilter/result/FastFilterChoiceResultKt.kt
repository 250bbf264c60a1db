package tj.somon.somontj.model.fastfilter.result
