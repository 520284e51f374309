/*
 * A plain holder of upgrade details, plus one shared instance kept in the companion. getInstance
 * creates that instance lazily, getUpdateEntity returns it without creating it and so can return
 * null, and setUpdateEntity replaces it.
 */
package ke.core.update

class UpgradeEntity {

    var id: Int = 0
    var appType: Int = 0
    var vername: String = ""
    var vercode: String = ""
    var verinfo: String = ""
    var appUrl: String = ""
    var forceFlag: Int = 0
    var forceVercode: String = ""
    var createDate: String = ""
    var updateDate: String = ""
    var appFullUrl: String = ""

    companion object {
        private var upgradeEntity: UpgradeEntity? = null

        fun getInstance(): UpgradeEntity {
            if (upgradeEntity == null) {
                upgradeEntity = UpgradeEntity()
            }
            return upgradeEntity as UpgradeEntity
        }


        fun getUpdateEntity(): UpgradeEntity? {
            return upgradeEntity
        }

        fun setUpdateEntity(mUpgradeEntity: UpgradeEntity) {
            this.upgradeEntity = mUpgradeEntity
        }
    }


}
