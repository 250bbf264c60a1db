/*
 * Serves categories from the local repository and refreshes them from the server as either a full
 * tree or a lite tree. A 304 reply skips parsing and keeps local data. Server trees are flattened
 * recursively by children/childrenLite, which stamp parent, root id and position. The flat list is
 * written through updateData or updateDataLite, and the root categories are then re-read.
 * getCategories(clearFirst, ...) chains an optional wipe, the tree load, and an ad-count update
 * filtered by the selected cities or districts. It then emits the root categories sorted by
 * serverOrder.
 */
package tj.somon.somontj.model.interactor.category

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.toCompletable
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.domain.BaseInteractor
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.data.room.CategoryEntity
import tj.somon.somontj.model.data.server.response.CategoryLiteResponse
import tj.somon.somontj.model.data.server.response.CategoryResponse
import tj.somon.somontj.model.interactor.toCategory
import tj.somon.somontj.model.interactor.toRoomCategory
import tj.somon.somontj.model.repository.categories.CategoryRepository
import tj.somon.somontj.model.repository.categories.RemoteCategoryRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.realm.Cities
import tj.somon.somontj.utils.RxUtils
import tj.somon.somontj.utils.ServerTimeProvider
import tj.somon.somontj.workers.CategoriesWorker

class CategoryInteractorImpl @Inject constructor(
    private val remoteCategoryRepository: RemoteCategoryRepository,
    internal var categoryRepository: CategoryRepository,
    private var resourceManager: ResourceManager,
    private var prefManager: PrefManager,
    schedulers: SchedulersProvider
) : BaseInteractor(schedulers), CategoryInteractor {

    /**
     * Meant for zipWith against an index range, so each item takes its position as serverOrder;
     * the third child of a node gets 2.
     */
    private val stampCategoryOrder =
        BiFunction<CategoryResponse, Int, CategoryResponse> { category, index ->
            category.serverOrder = index
            category
        }

    /**
     * Lite counterpart of stampCategoryOrder; it stamps both the top-level lite list and each
     * node's children.
     */
    private val stampLiteCategoryOrder =
        BiFunction<CategoryLiteResponse, Int, CategoryLiteResponse> { category, index ->
            category.serverOrder = index
            category
        }

    override fun getSubCategoryCount(parentId: Int): Single<Int> = categoryRepository.getCountSubCategoriesByParent(parentId)

    /**
     * Each stored entity is converted separately; an empty list from the repository gives an empty
     * list here.
     */
    override fun getCategoriesByParentId(parentId: Int): Single<List<Category>> =
        categoryRepository.getCategoryListByParent(parentId)
            .toObservable()
            .flatMapIterable { it }
            .map { it.toCategory() }
            .toList()

    /**
     * With withAll, emits a synthetic "all" item first, then the stored children of parentId.
     */
    override fun getCategoryByParentId(
        parentId: Int,
        parentName: String,
        withAll: Boolean
    ): Observable<Category> {
        val categoryObservable = categoryRepository.getCategoryListByParent(parentId)
            .toObservable()
            .flatMapIterable { it }
            .map { it.toCategory() }
        if (!withAll) {
            return categoryObservable
        }
        // The title is formatted with parentName, so the item reads as "all" within that parent.
        val allItemName = resourceManager.getString(R.string.category_all_title, parentName)
        // The synthetic id is the negated parent id, so parent 12 gives -12. concatWith subscribes
        // to the real children only after this single item is emitted, which keeps it first.
        return categoryRepository.getSumAdsByParent(parentId)
            .toObservable()
            .flatMap { sumAds: Int ->
                Observable.just(
                    Category(
                        id = parentId * -1,
                        name = allItemName,
                        countAds = sumAds,
                        parentId = parentId,
                        rootParentId = parentId,
                        imgResId = R.drawable.ic_all_categories_icon
                    )
                )
            }
            .concatWith(categoryObservable)
    }

    override fun getCategory(id: Int): Maybe<Category> =
        categoryRepository.getCategory(id)
            .map { it.toCategory() }

    override fun getCategoryById(id: Int): Category? =
        categoryRepository.getCategoryById(id)?.toCategory()

    override fun getAttributes(categoryId: Int): Single<List<AdAttributeDescription>> =
        categoryRepository.getAttributesByCategoryId(categoryId)

    /**
     * When local roots exist, CategoriesWorker.startNow() runs at subscription inside fromAction
     * and the chain completes at once. With an empty table, the full tree is loaded inline.
     */
    override fun getCategories(): Completable =
        categoryRepository.getRootCategory().flatMapCompletable {

            if (it.isNotEmpty()) {
                Completable.fromAction { CategoriesWorker.startNow() }
            } else {
                loadFullTree()
            }
        }

    override fun getCategories(
        clearFirst: Boolean,
        requestFullTree: Boolean,
        withAll: Boolean
    ): Observable<Category> {
        // Without clearFirst, an already completed Completable stands in, so the chain below keeps
        // the same shape.
        val deleteFirst = clearFirst.takeIf { it }?.let { categoryRepository.deleteAll() }
            ?: Completable.complete()

        val selectedCities = prefManager.getSelectedCities()
        val selectedDistrictIds = Cities.getSelectedDistrictIds(selectedCities)
        val districtIds = selectedDistrictIds
            .takeUnless { it.isEmpty() }
            ?.joinToString(",")
        // City ids are only sent when no district is selected
        val cityIds = if (districtIds == null) {
            Cities.getSelectedCityIds(selectedCities).joinToString(",")
        } else {
            null
        }

        // The root query is subscribed only after the optional delete completes. A cleared table
        // can therefore send loadTree down the full-tree path. Counts are fetched after the tree
        // is stored, so they update rows that exist.
        var map = deleteFirst
            .andThen(categoryRepository.getRootCategory())
            .flatMapCompletable { loadTree(it, requestFullTree) }
            .andThen(remoteCategoryRepository.categoriesCount(cityIds, districtIds))
            .flatMapCompletable { counts -> { categoryRepository.updateCountInCategory(counts) }.toCompletable() }
            .andThen(categoryRepository.getRootCategory())
            .toObservable()
            .flatMapIterable { it }
            .map { it.toCategory() }
        // The root "all" item uses -1 both as its id and as the parent key for the ad sum.
        if (withAll) {
            val allItemName = resourceManager.getString(R.string.category_all_main)
            val rootItemId = -1
            map = map.concatWith(
                categoryRepository
                    .getSumAdsByParent(rootItemId)
                    .toObservable()
                    .flatMap { sumAds ->
                        Observable.just(
                            Category(
                                id = rootItemId,
                                name = allItemName,
                                countAds = sumAds,
                                rootParentId = rootItemId,
                                imgResId = R.drawable.ic_all_categories_icon
                            )
                        )
                    }
            )
        }
        // sorted buffers every emission until upstream completes, so nothing is emitted before the
        // network and database steps all finish.
        return map
            .sorted { o1: Category, o2: Category ->
                o1.serverOrder.compareTo(o2.serverOrder)
            }
    }

    override fun getFullTree(): Completable = loadFullTree()

    /**
     * The lite tree is used only when local roots exist and a full tree was not requested.
     * Otherwise the full tree is loaded.
     */
    private fun loadTree(categories: List<CategoryEntity>, requestFullTree: Boolean): Completable {
        return if (categories.isNotEmpty() && !requestFullTree) {
            remoteCategoryRepository.getLiteTree()
                .toObservable()
                .retryWhen { RxUtils.retryCount(it, 4, 200, TimeUnit.MILLISECONDS) }
                .firstOrError()
                .flatMapCompletable { response ->
                    val networkResponse = response.raw().networkResponse
                    // The Date header is recorded for any network response, but the lite-tree
                    // server time only on 200. A null network response skips both.
                    networkResponse?.let {
                        ServerTimeProvider.setFromDateHeader(it)
                        if (it.code == HttpURLConnection.HTTP_OK) {
                            ServerTimeProvider.setLiteTreeServerTime(it)
                        }
                    }
                    // A 304 carries no body to parse, so local data stays as is. A missing body on
                    // other codes also completes without changes.
                    if (networkResponse?.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        Completable.complete()
                    } else {
                        response.body()
                            ?.let {
                                parseLiteTree(it).ignoreElement()
                            } ?: Completable.complete()
                    }
                }
        } else {
            Timber.v("Start loading full tree")
            loadFullTree()
        }
    }

    /**
     * Remote fetch is retried via RxUtils.retryCount(4, 200 ms). Unlike the lite path, the tree
     * server time is set before the Date header.
     */
    override fun loadFullTree(): Completable {

        return remoteCategoryRepository.getFullTree().toObservable()
            .retryWhen { RxUtils.retryCount(it, 4, 200, TimeUnit.MILLISECONDS) }
            .firstOrError()
            .flatMapCompletable { response ->
                val networkResponse = response.raw().networkResponse
                // When there is no network response, the body is parsed if present, or the
                // Completable just completes.
                networkResponse?.let {

                    if (it.code == HttpURLConnection.HTTP_OK) {
                        ServerTimeProvider.setTreeV2ServerTime(it)
                    }
                    ServerTimeProvider.setFromDateHeader(it)

                    // On a 304 the stored tree is kept and nothing is written.
                    if (it.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        Timber.v("Get 304. Skip network loading")
                        Completable.complete()
                    } else {
                        parseTree(response.body()!!)
                            .ignoreElement()
                    }
                } ?: response.body()?.let { parseTree(it).ignoreElement() } ?: Completable.complete()
            }
    }



    /**
     * Top-level items become their own root, and children() then emits each node followed by its
     * descendants. The flat list is stored through updateData, and the Single yields the freshly
     * read roots. Unlike parseLiteTree, top-level items here get no serverOrder stamp.
     */
    private fun parseTree(category: List<CategoryResponse>): Single<List<CategoryEntity>> {
        return Observable.just(category)
            .flatMapIterable { it }
            .flatMap {
                if (it.parent == null) {
                    it.rootParentId = it.id
                }

                Timber.v("Start loading children")
                children(it)
            }
            .map { it.toRoomCategory(it.parent) }
            .toList()
            .flatMap { categoryRepository.apply { updateData(*it.toTypedArray()) }.getRootCategory() }
    }

    /**
     * Zipping with range(0, 100) stamps each top-level item's order, but zip ends with the shorter
     * source. With 120 top-level items, only the first 100 are passed on and stored.
     */
    private fun parseLiteTree(category: List<CategoryLiteResponse>): Single<List<CategoryEntity>> =
        Observable.just(category)
            .flatMapIterable { it }
            .zipWith(Observable.range(0, 100), stampLiteCategoryOrder)
            .flatMap {
                // The root id must be set before childrenLite runs, because children copy it from
                // their parent.
                if (it.parent == null) {
                    it.rootParentId = it.id
                }
                childrenLite(it)
            }
            .map { it.toRoomCategory(it.parent) }
            .toList()
            .flatMap { categoryRepository.apply { updateDataLite(*it.toTypedArray()) }.getRootCategory() }

    /**
     * Merge emits the node itself, then its children, each recursing in turn. Every child gets its
     * position as serverOrder, its parent's id as parent, and the parent's rootParentId. Root 5
     * gives child 7 parent 5 and root 5, and grandchild 9 gets parent 7 and root 5. A null or
     * empty children list ends the recursion.
     */
    private fun children(response: CategoryResponse): Observable<CategoryResponse> =
        if (response.children == null || response.children.isEmpty()) {
            Observable.just(response)
        } else Observable.merge(
            Observable.just(response),
            Observable.fromIterable(response.children)
                .zipWith(Observable.range(0, response.children.size), stampCategoryOrder)
                .doOnNext {
                    it.parent = response.id
                    it.rootParentId = response.rootParentId
                }
                .flatMap(this::children)
        )

    /**
     * Same recursion for lite nodes, except children is only checked for emptiness, not null.
     */
    private fun childrenLite(response: CategoryLiteResponse): Observable<CategoryLiteResponse> =
        if (response.children.isEmpty()) {
            Observable.just(response)
        } else {
            Observable.merge(
                Observable.just(response),
                Observable.fromIterable(response.children)
                    .zipWith(Observable.range(0, response.children.size), stampLiteCategoryOrder)
                    .doOnNext {
                        it.parent = response.id
                        it.rootParentId = response.rootParentId
                    }
                    .flatMap(this::childrenLite)
            )
        }

    override fun getMapAttributesByCategoryId(categoryId: Int): Single<Map<String, AdAttributeDescription>> =
        categoryRepository.getMapAttributesByCategoryId(categoryId)

    /**
     * The full tree is loaded before the typed request. Because retryWhen resubscribes the whole
     * chain, a failed type request also reloads the full tree on each retry.
     */
    override fun getCategoriesByType(type: Int): Single<List<Suggested>> {
        return getFullTree()
            .andThen(remoteCategoryRepository.getCategoriesByType(type))
            .toObservable()
            .retryWhen { RxUtils.retryCount(it, 4, 200, TimeUnit.MILLISECONDS) }
            .firstOrError()
    }

    /**
     * Checks the HTTP code of the response itself with no retry and no server-time update. A 304
     * returns the stored roots. Any other code parses the body, stores it and returns the re-read
     * roots.
     */
    override fun getCategoriesLite(): Single<List<Category>> {
        return remoteCategoryRepository.getLiteTree()
            .flatMap { response ->
                if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    categoryRepository.getRootCategory()
                        .toObservable()
                        .flatMapIterable { it }
                        .map { it.toCategory() }
                        .toList()
                } else {
                    parseLiteTree(response.body()!!)
                        .map { it.map(CategoryEntity::toCategory) }
                }
            }
    }

    override fun getParents(parentId: Int): Single<List<Category>> {
        return categoryRepository.getParents(parentId)
            .applySchedulers()
    }
}
