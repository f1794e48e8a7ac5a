package com.aspose.email;

class SectorLayout {
	// По индексу в цепочке определяет смещение в файле.
	long getOffset(long index, boolean hasHeader) {
		return hasHeader ? (((index & 0xffffffffL) + 1) * this.getSectorSize())
				: ((index & 0xffffffffL) * 64);
	}

	// По смещению в файле определяет в какой кластер оно попадает.
	long getClusterIndex(long offset, boolean hasHeader) {
		return hasHeader ? (offset / this.getSectorSize() - 1) : (offset / 64);
	}

	// Дополняет поток значениями 0xFFFFFFFF до границы сектора.
	void padToSector(com.aspose.email.internal.io.BinaryWriter writer) {
		while (((writer.getBaseStream().getPosition()) % this.getSectorSize()) != 0) {
			writer.writeUInt32(0xffffffffL);
		}
	}

	int getSize() {
		return getSectorSize();
	}

	long toOffset(long index, boolean hasHeader) {
		return getOffset(index, hasHeader);
	}

	long toSectorId(long offset, boolean hasHeader) {
		return getClusterIndex(offset, hasHeader);
	}

	void setSectorSize(int value) {
		this.sectorSize = value;
	}

	int getSectorSize() {
		return this.sectorSize;
	}

	// Число элементов в секторе.
	int getEntriesPerSector() {
		return this.getSectorSize() / 4;
	}

	// / <summary>
	// / Индекс последнего элемента в заполненном секторе.
	// / </summary>
	int getLastEntryIndex() {
		return this.getEntriesPerSector() - 1;
	}

	// Размер сектора.
	private int sectorSize = 512;
}
