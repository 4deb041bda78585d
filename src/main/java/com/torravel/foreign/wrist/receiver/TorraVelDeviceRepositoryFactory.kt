package com.torravel.foreign.wrist.receiver

import com.torravel.foreign.domain.measure.repository.TorraVelDeviceRepositoryImpl

/**
 * Used as the lazy initializer. Each call builds a new repository.
 */
object TorraVelDeviceRepositoryFactory: () -> TorraVelDeviceRepositoryImpl {
    override fun invoke(): TorraVelDeviceRepositoryImpl {
        return TorraVelDeviceRepositoryImpl()
    }
}
